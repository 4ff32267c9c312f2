#!/usr/bin/env bash
# Android side of the Maven build, run by exec-maven-plugin in generate-sources, after
# maven-dependency-plugin has copied the AARs to target/aars/main (compile) and target/aars/test.
#  1. unzips each AAR; its classes.jar and libs/*.jar go to target/classes (test AARs: target/test-classes);
#  2. Debian's aapt compiles src/main/res over every AAR's res into target/resources.ap_ (with
#     src/main/assets) and writes R.java for the app and for each AAR package into target/generated-sources/r;
#  3. writes com/android/tools/test_config.properties, which points Robolectric at that .ap_ file.
# A second argument names the build folder (default: target).
# Needs: apt-get install -y aapt android-framework-res unzip
set -euo pipefail
for tool in aapt unzip /usr/share/android-framework-res/framework-res.apk; do
  command -v "$tool" >/dev/null || [ -e "$tool" ] ||
    { echo "android-prep: $tool missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
base=$(cd "${1:-.}" && pwd)
t=${2:-$base/target}
manifest=$base/src/main/AndroidManifest.xml
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }

res=() pkgs=()
for scope in main test; do
  dest=$t/classes; [ "$scope" = test ] && dest=$t/test-classes
  mkdir -p "$dest"
  for aar in "$t/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d=$t/aar/$(basename "$aar" .aar)
    rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$dest"; fi
    done
    rm -f "$dest/META-INF/MANIFEST.MF"
    [ "$scope" = main ] || continue
    [ -d "$d/res" ] && res+=(-S "$d/res")
    # an empty R.txt means the AAR's code uses no R class
    if [ ! -f "$d/R.txt" ] || [ -s "$d/R.txt" ]; then pkgs+=("$(pkg_of "$d/AndroidManifest.xml")"); fi
  done
done

assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$t/generated-sources/r" && mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -I /usr/share/android-framework-res/framework-res.apk \
  -S "$base/src/main/res" "${res[@]}" "${assets[@]}" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$t/resources.ap_
android_custom_package=$(pkg_of "$manifest")
PROPS
