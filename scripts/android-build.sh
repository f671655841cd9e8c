#!/usr/bin/env bash
# Run by the pom at generate-sources, from the project root. Unpacks the AARs that
# dependency:copy left in target/aar/{main,test}: their classes go to target/classes (test ones
# to target/test-classes), where kotlinc, javac and surefire see them. Then Debian's aapt makes
# the resource apk and the libraries' R classes, and Robolectric is told where they are.
set -euo pipefail
t=target gen=target/generated-sources/r x=target/aar-unpacked
rm -rf "$gen" "$x"
mkdir -p "$gen" "$x" $t/classes $t/test-classes/com/android/tools $t/lstar/res/values
res=() pkgs=()
for scope in main test; do
  out=$t/classes; [ $scope = test ] && out=$t/test-classes
  for aar in $t/aar/$scope/*.aar; do
    d=$x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $out; done
    [ $scope = main ] || continue
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    if [ -d "$d/res" ]; then
      # aapt v1 rejects <id name="x"/> in values files.
      find "$d/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
      res+=(-S "$d/res")
    fi
  done
done

# Debian's framework-res.apk is API 29: declare android:lStar (API 31), which androidx.core uses.
cat > $t/lstar/res/values/attrs.xml <<'XML'
<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>
XML
echo '<manifest package="android"/>' > $t/lstar/AndroidManifest.xml
aapt package -f -x -M $t/lstar/AndroidManifest.xml -S $t/lstar/res -F $t/lstar.apk

aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -I $t/lstar.apk -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$gen" -F $t/resources.ap_ 2>$t/aapt.log \
  || { cat $t/aapt.log; exit 1; }
# The committed R classes stay the ones compiled.
rm -f "$gen"/com/draroren/ict_ai_trader/R.java "$gen"/androidx/viewpager/R.java

cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.draroren.ict_ai_trader
PROPS
