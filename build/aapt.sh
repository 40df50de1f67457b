#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar: their classes go to target/classes, their
# resources are patched for aapt v1 and linked with the app's into R.java and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar-x $T/generated-sources/r
mkdir -p $T/aar-x $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res=()
for aar in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes
  done
  if [ -d "$d/res" ]; then
    # aapt v1 knows neither <id name=".."/> nor format= on android: attrs in styleables, and
    # wants an id created before it is referenced
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r --output-text-symbols $T -F $T/resources.ap_
# each library's R holds its own symbols with the app's final ids
for d in $T/aar-x/*; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  out=$T/generated-sources/r/${pkg//.//}/R.java
  [ -f "$out" ] && continue
  mkdir -p "$(dirname "$out")"
  sort -s -k2,2 "$d/R.txt" | awk -v pkg="$pkg" 'NR == FNR { app[$2 " " $3] = $0; next }
    FNR == 1 { print "package " pkg ";\npublic final class R {" }
    (line = app[$2 " " $3]) != "" {
      if ($2 != type) { if (type != "") print "  }"; type = $2; print "  public static final class " type " {" }
      split(line, f, " "); value = substr(line, index(line, f[4]))
      print "    public static final " f[1] " " f[3] " = " value ";"
    }
    END { if (type != "") print "  }"; print "}" }' $T/R.txt - > "$out"
done
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=sk.cyvilia.vgsk_online
PROPS
