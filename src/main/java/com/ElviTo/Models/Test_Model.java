/*
 * Holds one test name; unlike the reply models it has a setter, so it can be filled in code.
 */
package com.ElviTo.Models;

public class Test_Model {
    private String test_name;

    public String getTest_name() {
        return test_name;
    }

    public void setTest_name(String test_name) {
        this.test_name = test_name;
    }
}
