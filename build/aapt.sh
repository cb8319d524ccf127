#!/usr/bin/env bash
# Compiles src/main/res with the unpacked AARs' res into target/resources.ap_ and writes R.java for the app,
# every library package and the other R packages the code imports; also writes Robolectric's test_config.properties.
set -euo pipefail
t=$1; cd "$(dirname "$0")/.."
S=(); P=(com.selvavio.chaozhi com.draroro com.zalrerex.cloudlive.core com.youth.banner)
for d in "$t"/aar/*/; do
  [[ -d $d/res ]] || continue
  S+=(-S "$d/res"); P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
mkdir -p "$t/generated-sources/r"
# pin the ids that the first commit's R$string.java and R$anim.java list for the strings and anims res defines
R=src/main/java/com/selvavio/chaozhi; mkdir -p "$t/res-public/values"
{ echo '<resources>'
  for n in $(cat src/main/res/values*/*.xml | grep -o '<string name="[^"]*"' | cut -d'"' -f2 | sort -u); do
    sed -n "s/.* int $n = \(0x[0-9a-f]*\);/  <public type=\"string\" name=\"$n\" id=\"\1\"\/>/p" "$R/R\$string.java"; done
  for n in $(ls src/main/res/anim 2>/dev/null | sed 's/\.xml$//'); do
    sed -n "s/.* int $n = \(0x[0-9a-f]*\);/  <public type=\"anim\" name=\"$n\" id=\"\1\"\/>/p" "$R/R\$anim.java"; done
  echo '</resources>'; } > "$t/res-public/values/public.xml"
A=(); [[ -d src/main/assets ]] && A=(-A src/main/assets)
aapt package -f -m --auto-add-overlay ${RENAME_PACKAGE:+--rename-manifest-package $RENAME_PACKAGE} -M src/main/AndroidManifest.xml -S src/main/res -S "$t/res-public" "${S[@]}" "${A[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${P[*]}")" -F "$t/resources.ap_"
mkdir -p "$t/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.selvavio.xinli\n' \
  "$PWD/src/main/AndroidManifest.xml" "$t/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
