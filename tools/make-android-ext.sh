#!/bin/bash
# Builds an extra framework resource package "android" (id 0x01, aapt -x) that declares the attrs
# android-all (API 35) has and the API-29 framework-res.apk lacks, at their real ids, so aapt v1 accepts android:lStar etc.
# usage: make-android-ext.sh <out.apk> <android-all.jar>   (run by tools/Prep.java when <out.apk> is missing)
set -e; OUT=$(realpath -m "$1"); AA=$2; W=$(mktemp -d)
FW=/usr/share/android-framework-res/framework-res.apk
(cd $W && unzip -q $AA 'android/R$attr.class')
aapt d resources $FW | grep -oE "spec resource 0x01\w+ android:attr/\w+" | awk -F/ '{print $2}' | sort > $W/a29
javap -constants -cp $W 'android.R$attr' | grep -oE "int \w+ = [0-9]+" | awk '{print $2, $4}' | sort > $W/a35
join -v1 $W/a35 $W/a29 > $W/new; mkdir -p $W/res/values
{ echo '<resources>'; while read n id; do printf '<public type="attr" name="%s" id="0x%08x"/>\n' $n $id
  echo "<attr name=\"$n\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>"; done < $W/new; echo '</resources>'; } > $W/res/values/attrs.xml
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $W/AndroidManifest.xml
mkdir -p "$(dirname "$OUT")"; aapt package -f -x -M $W/AndroidManifest.xml -S $W/res -F "$OUT"
echo "android-ext.apk: $(wc -l < $W/new) attrs"; rm -rf $W
