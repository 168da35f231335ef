#!/bin/bash
# Unpacks the AAR dependencies into the class output and runs Debian's aapt to make R and the resource apk.
# Usage: build-aar.sh <build dir>   (run by Maven in generate-sources)
set -e
ROOT=$(cd "$(dirname "$0")" && pwd)
OUT=$1
AARS=$OUT/aars
CLASSES=$OUT/classes
GEN=$OUT/generated-sources/r
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$AARS" "$CLASSES" "$GEN"
res_args=()
packages=app.common.build
for aar in $(tr ':' ' ' < "$OUT/aars.txt"); do
    name=$(basename "$aar" .aar)
    dir=$AARS/$name
    if [ ! -d "$dir" ]; then
        unzip -q -o "$aar" -d "$dir"
        if [ -d "$dir/res" ]; then
            # aapt 1 rejects <id name="x"/> and a format on redefined android: attributes
            find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
                -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
        fi
    fi
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$CLASSES"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$CLASSES"; done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        packages=$packages:$pkg
    fi
done
aapt package -f -m --auto-add-overlay -M "$ROOT/src/main/AndroidManifest.xml" -S "$ROOT/src/main/res" "${res_args[@]}" \
    -A "$ROOT/src/main/assets" -I "$FRAMEWORK" --extra-packages "$packages" -J "$GEN" -F "$OUT/app.ap_"
# Robolectric finds the app's manifest and resources through this file on the test classpath
mkdir -p "$CLASSES/com/android/tools"
cat > "$CLASSES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$OUT/app.ap_
android_custom_package=com.tortemex.ecarxfm
EOF
