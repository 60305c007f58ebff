#!/usr/bin/env bash
# Android build steps Maven cannot do (run by exec-maven-plugin in generate-sources, from the project root):
# unpack the AARs' classes onto the class paths, link the resources with aapt (R.java + resources.ap_),
# and write the file through which Robolectric finds the manifest and resources.
# Test-only AARs' classes go to target/aar-test-classes (on Surefire's class path, see pom.xml).
# Args: file with the runtime AAR paths, file with the test AAR paths (both ':'-separated).
set -euo pipefail

root=$(pwd)
target=$root/target
framework=/usr/share/android-framework-res/framework-res.apk
runtime=$(cat "$1")
testall=$(cat "$2")

mkdir -p "$target/classes" "$target/test-classes" "$target/aar" "$target/generated-sources/r"
# test-only AAR classes (androidx.test) get their own folder: in test-classes Surefire's scan loads them
mkdir -p "$target/aar-test-classes"

# unpack AAR CLASSDIR: unpack AAR to target/aar/<name>, its classes into CLASSDIR; prints <name>
unpack() {
    local name dir
    name=$(basename "$1" .aar)
    dir=$target/aar/$name
    rm -rf "$dir"
    unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
    echo "$name"
}

res_args=()
packages=()
IFS=: read -ra aars <<< "$runtime"
for aar in "${aars[@]}"; do
    dir=$target/aar/$(unpack "$aar" "$target/classes")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt v1 does not take <id name="x"/> in values
        { grep -rlZ '<id name=' "$dir/res" --include='*.xml' || true; } \
            | xargs -0r sed -i 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g'
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
    fi
done

IFS=: read -ra aars <<< "$testall"
for aar in "${aars[@]}"; do
    case ":$runtime:" in *":$aar:"*) continue ;; esac
    unpack "$aar" "$target/aar-test-classes" > /dev/null
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res_args[@]}" --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=bribevan.android.watchface.base
PROPS
echo "android-build: R for bribevan.android.watchface.base and $extra"
