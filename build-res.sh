#!/bin/sh
# Unpacks the AAR dependencies (classes into target/classes, resources for aapt), then has
# Debian's aapt compile the app's and the AARs' resources into R.java and target/resources.ap_,
# and tells Robolectric where they are. Run by Maven in generate-sources.
set -e
T=target
rm -rf $T/aars $T/generated-sources/r
mkdir -p $T/aars $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
S="-S src/main/res"
P=""
for aar in $(tr ':' ' ' < $T/aars.txt); do
    d=$T/aars/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d $T/classes
    done
    if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
        # aapt v1 fixes: <id name=> in values, android: attrs with a format, forward @id refs.
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
            -e 's/<id name=/<item type="id" name=/g' \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
        find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
        S="$S -S $d/res"
        P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
    fi
done
# Robolectric's own AARs (androidx.test) go to the test classes only.
tr ':' '\n' < $T/aars.txt > $T/aars.lst
for aar in $(tr ':' '\n' < $T/test-aars.txt | grep -vxF -f $T/aars.lst); do
    unzip -qo "$aar" classes.jar -d $T/aars/test
    unzip -qo $T/aars/test/classes.jar -d $T/test-classes
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $S \
    --extra-packages "${P#:}" -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/resources.ap_
android_custom_package=com.ElviTo
PROPS
