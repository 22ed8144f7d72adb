#!/usr/bin/env bash
# Run by Maven before compiling: puts the classes of the AARs that target/aars holds on the classpaths,
# and makes R and the resource package that Robolectric loads with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/target"
mkdir -p aars/unpacked classes test-classes/com/android/tools generated-sources/r
res=()
packages=()
for aar in aars/all/*.aar; do
    name=$(basename "$aar" .aar)
    dir=aars/unpacked/$name
    rm -rf "$dir" && unzip -q "$aar" -d "$dir"
    out=test-classes
    if [ -f "aars/main/$name.aar" ]; then
        out=classes
        if [ -d "$dir/res" ]; then
            # aapt 10 rejects the short form <id name="x"/>
            find "$dir/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
            res+=(-S "$dir/res")
        fi
        if [ -s "$dir/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
        fi
    fi
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$out"
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J generated-sources/r -F app.apk
echo "android_resource_apk=$PWD/app.apk" > test-classes/com/android/tools/test_config.properties
