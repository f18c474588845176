#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes into target/classes or, for the tests' own, target/test-libs; res/ to aapt) and builds R.java and
# target/resources.ap_ with Debian's aapt, then writes Robolectric's test_config.properties.
set -euo pipefail
root=$(pwd)
t=$root/target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=(-S "$root/src/main/res")
pkgs=()
for a in "$t"/aars/*.aar; do
  d="$t/aar/$(basename "$a" .aar)"
  mkdir -p "$d" && (cd "$d" && jar xf "$a")
  [ -f "$d/classes.jar" ] && (cd "$t/classes" && jar xf "$d/classes.jar")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
rm -rf "$t/classes/META-INF"
# Robolectric's own AAR dependencies (androidx.test) are for the tests only: their classes go to
# target/test-libs, on surefire's additional classpath.
mkdir -p "$t/test-libs"
for a in "$t"/test-aars/*.aar; do
  d="$t/aar/test-$(basename "$a" .aar)"
  mkdir -p "$d" && (cd "$d" && jar xf "$a") && (cd "$t/test-libs" && jar xf "$d/classes.jar")
done
rm -rf "$t/test-libs/META-INF"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.mgi.e_farming
P
