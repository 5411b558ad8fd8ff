#!/bin/bash
# Run by Maven in generate-sources (pom.xml): unpacks the AARs that Maven copied to target/aars, puts
# their classes where javac, kotlinc and surefire see them (target/classes), and links the app's,
# the stubs' and every AAR's resources with Debian's aapt against API 29's framework-res.apk. It
# writes R.java for com.vise.bledemo and each library package, the resource APK that Robolectric
# reads, and com/android/tools/test_config.properties that points Robolectric at both.
set -e
cd "$(dirname "$0")/.."
T=${OUT:-$PWD/target}   # OUT and AARS let a check run beside the Maven build
A=${AARS:-$T/aars}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=(); pkgs=()
# ucrop 2.2.0 is built on the old support library: Jetifier (copied by Maven to target/jetifier)
# rewrites its classes, layouts and manifest to AndroidX, as Android's build does.
mkdir -p "$T/jetified"
java -cp "$PWD/target/jetifier/*" build/Jetify.java "$A/com.yalantis.ucrop.aar" "$T/jetified/com.yalantis.ucrop.aar"
for a in "$A"/*.aar; do
  [ -f "$T/jetified/$(basename "$a")" ] && a="$T/jetified/$(basename "$a")"
  d="$T/aar/$(basename "$a" .aar)"
  mkdir -p "$d" && unzip -qo "$a" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x "META-INF/*" 2>/dev/null || true
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# aapt (v1) reads neither <id name=".."/>, format= on android: attributes, nor forward "@id/ refs.
for f in $(find "$T/aar" -path '*/res/values*' -name '*.xml'); do
  sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' "$f"
done
for f in $(find "$T/aar" -path '*/res/layout*' -name '*.xml'); do sed -i -E 's#"@id/#"@+id/#g' "$f"; done
stubres=()
[ -d stubs/res ] && stubres=(-S stubs/res) && pkgs+=(com.othershe.calendarview)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${stubres[@]}" "${res[@]}" "${assets[@]}" -I "$FRAMEWORK" -F "$T/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.vise.bledemo
PROPS
