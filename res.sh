#!/bin/bash
# Unpacks the AARs' classes into target/classes and compiles the resources with Debian's aapt.
set -e
cd "$(dirname "$0")"
T=target; mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
pk="com.countdown.life.app:app.education.doc:com.ms.banner"; S=""
for f in $T/aar/*.aar; do
  d=$T/aar/$(basename $f .aar)
  [ -d $d ] || { unzip -qo $f -d $d; [ -d $d/res ] && find $d/res -name "*.xml" -path "*values*" -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +; }
  for j in $d/classes.jar $d/libs/*.jar; do [ -f "$j" ] && (cd $T/classes && unzip -qo "$OLDPWD/$j" ); done
  if [ -d "$d/res" ]; then
    pk="$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"; S="$S -S $d/res"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S $([ -d src/main/assets ] && echo -A src/main/assets) \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pk" \
  -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.xxnr7.n48.e1r
P
