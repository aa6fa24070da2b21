#!/bin/bash
# Unpacks the AAR dependencies, compiles the resources with aapt into R.java and a
# resource apk for Robolectric, and builds the native settings library.
# Arguments: project dir, framework-res.apk, aapt extra packages, backend base URL, java home.
set -e
base="$1"; framework="$2"; packages="$3"; backend="$4"; jhome="$5"
target="$base/target"

unpack() { # folder of AARs, classes folder
    for aar in $(find "$1" -name '*.aar' | sort); do
        dir="${aar%.aar}"
        [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
        unzip -qo "$dir/classes.jar" -d "$2"
        for jar in "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
        done
    done
}
mkdir -p "$target/classes" "$target/test-classes"
unpack "$target/aars" "$target/classes"
if [ -d "$target/test-aars" ]; then unpack "$target/test-aars" "$target/test-classes"; fi

res=(-S "$base/src/main/res")
for aar in $(find "$target/aars" -name '*.aar' | sort); do
    if [ -d "${aar%.aar}/res" ]; then res+=(-S "${aar%.aar}/res"); fi
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --extra-packages "$packages" \
    -M "$base/src/main/AndroidManifest.xml" "${res[@]}" -I "$framework" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
echo "android_resource_apk=$target/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"

mkdir -p "$target/native"
gcc -shared -fPIC -O2 -I"$jhome/include" -I"$jhome/include/linux" "-DBASE_URL=\"$backend\"" \
    "$base/src/main/c/dailywatchnative-lib.c" -o "$target/native/libdailywatchnative-lib.so"
