#!/usr/bin/env bash
# Called by Maven in generate-sources. Unpacks the AARs that target/aar-files holds, puts their
# classes on the class path (androidx.test ones on the test class path), and links their resources
# with the app's through Debian's aapt into R classes and target/resources.ap_, which Robolectric
# reads through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aars" "$T/generated-sources/r"
mkdir -p "$T/aars" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
packages=() resources=()
for aar in "$T"/aar-files/*.aar; do
    dir="$T/aars/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    classes="$T/classes"
    case "$package" in androidx.test*) classes="$T/test-classes";; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    case "$package" in androidx.test*) continue;; esac
    [ -s "$dir/R.txt" ] && packages+=("$package")
    if [ -d "$dir/res" ]; then
        # Rewrites without which aapt 1 refuses the newer AAR resources.
        find "$dir/res" -path '*/values*/*.xml' -exec perl -pi -e \
            's#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g;
             s#(<attr name="android:[^"]*")\s+format="[^"]*"#$1#g;
             s#<attr\s+format="[^"]*"\s+(name="android:[^"]*")#<attr $1#g' {} +
        find "$dir/res" -path '*/layout*/*.xml' -exec perl -pi -e 's#="\@id/#="\@+id/#g' {} +
        resources+=(-S "$dir/res")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${resources[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$extra"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.quavalin.dictionarybest
EOF
