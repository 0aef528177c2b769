/*
 * A class with no fields, methods or superclass beyond Object.
 */
package com.ElviTo.Adapter;

public class Lab_Test_Adapter {
}
