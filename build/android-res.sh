#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs that copy-dependencies put in target/aar
# (classes into target/classes or target/test-classes), compiles the app's and the libraries'
# resources with Debian's aapt into R classes and target/resources.ap_, and writes the config
# that tells Robolectric where the manifest and resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target W=$PWD/target/aar/work GEN=$PWD/target/generated-sources/r APP=$PWD/target/aar/app-res
rm -rf "$W" "$GEN" "$APP"
mkdir -p "$W" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"
RES=() PKGS=()
for scope in main test; do
  for aar in "$T"/aar/$scope/*.aar; do
    d=$W/$(basename "$aar" .aar)
    [ -d "$d" ] && continue
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    out=$T/classes; [ $scope = test ] && out=$T/test-classes
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
    [ $scope = test ] && continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # aapt v1 rejects a few newer forms: bare <id/> items, android: attrs that repeat their
      # format in a styleable, and @id references made before the id is declared.
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
      find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
      RES+=(-S "$d/res")
    fi
    [ -s "$d/R.txt" ] && PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  done
done
# aapt v1 has no navigation resource type: the graphs go in as xml resources.
cp -r src/main/res "$APP"
if [ -d "$APP/navigation" ]; then
  mkdir -p "$APP/xml" && mv "$APP"/navigation/* "$APP/xml/" && rmdir "$APP/navigation"
  grep -rl '@navigation/' "$APP" | xargs -r sed -i 's#@navigation/#@xml/#g'
fi
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -S "$APP" "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$GEN" \
  --extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)" \
  --output-text-symbols "$T" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.peltelix
PROPS
