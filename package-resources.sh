#!/usr/bin/env bash
# Packages src/main/res and the npm packages' fonts and icons into target/suraksha.ap_, each at its id in R.java.
set -euo pipefail
npm install --legacy-peer-deps --no-audit --no-fund --silent
rm -rf target/res && mkdir -p target && cp -r src/main/res target/res
awk '/ class [a-z]+ \{/ { type = $5 }
     / = 0x/ { name = $4; if (type == "style") gsub("_", ".", name); sub(";", "", $6)
               print "  <public type=\"" type "\" name=\"" name "\" id=\"" $6 "\"/>" }
     BEGIN { print "<resources>" } END { print "</resources>" }' \
  src/main/java/com/brabeto/suraksha/R.java > target/res/values/public.xml
for f in node_modules/@expo/vector-icons/build/vendor/react-native-vector-icons/Fonts/*.ttf \
         node_modules/@react-navigation/elements/lib/module/assets/{back-icon,back-icon-mask,clear-icon,close-icon,search-icon}.png; do
  name=$(echo "${f%.*}" | tr A-Z/ a-z_ | tr -cd a-z0-9_)
  case $f in *.ttf) dir=raw ;; *) dir=drawable ;; esac
  cp "$f" "target/res/$dir/$name.${f##*.}"
done
(cd target && jar xf dependency/monitor-*.aar classes.jar)
aapt package -f -M src/main/AndroidManifest.xml -S target/res \
  -I /usr/share/android-framework-res/framework-res.apk -F target/suraksha.ap_
