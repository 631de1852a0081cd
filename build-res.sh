#!/bin/bash
# Android resources for a Maven build (exec-maven-plugin, initialize phase, cwd = project folder):
# unpacks the AAR dependencies' classes into target/classes, links the app's and the AARs'
# resources with aapt into target/resources.ap_ and R.java files, and writes Robolectric's
# test_config.properties. $1 = the app's package.
set -euo pipefail
APP_PKG=$1
B=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$B/classes" "$B/test-classes/com/android/tools" "$B/generated-sources/r" "$B/assets"
rm -rf "$B/aars" && mkdir -p "$B/aars"

n=0; D=
unpack() {   # unzip AAR $1 into target/aars/NNN-name (sets D), its classes into $2
  local aar=$1 dest=$2 d
  n=$((n+1)); d=$B/aars/$(printf %03d $n)-$(basename "$aar" .aar); D=$d
  mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  # keep META-INF/*.kotlin_module: Kotlin needs them to see top-level/extension functions
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$dest"; fi
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
  # aapt v1 rejects <id name=".."/> (lifecycle 2.4, savedstate 1.1), a format on a
  # reference to an android: attribute (constraintlayout 2.1.x) and android:lStar (API 31, core
  # 1.7), which its framework-res lacks: rewrite the first two, drop the third
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec perl -pi -e \
      's#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g; s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="$1"#g; s#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="$1"#g; s#<attr name="android:lStar"\s*/>##g' {} +
  fi
}

RES_ARGS=(-S src/main/res)          # first -S wins on clashes: the app, then stubs, then AARs
if [ -d stubs/res ]; then RES_ARGS+=(-S stubs/res); fi
PKGS=(); RTXT=()
while read -r aar; do
  [ -n "$aar" ] || continue
  unpack "$aar" "$B/classes"; d=$D
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ]; then PKGS+=("$pkg"); RTXT+=("$d/R.txt"); fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
done < <(tr ':' '\n' < "$B/aars-main.txt"; echo)   # echo: the file has no final newline

# test-only AARs (androidx.test:monitor, ...): classes only, also into target/classes
while read -r aar; do
  [ -n "$aar" ] || continue
  grep -qxF "$aar" <(tr ':' '\n' < "$B/aars-main.txt") && continue
  unpack "$aar" "$B/classes"
done < <(tr ':' '\n' < "$B/aars-test.txt"; echo)

# link once: R.java for the app package + R.txt with every id
rm -rf "$B/generated-sources/r" "$B/rtxt" && mkdir -p "$B/generated-sources/r" "$B/rtxt"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" -I "$FW" \
  -J "$B/generated-sources/r" -F "$B/resources.ap_" --output-text-symbols "$B/rtxt"

# the stubs' own resources (stubs/res) get an R in the stubbed library's package, like an AAR's
STUB_RES_PKG=com.kizitonwose.calendarview
if [ -d stubs/res ]; then
  mkdir -p "$B/stub-res"
  echo "<manifest package=\"$STUB_RES_PKG\"/>" > "$B/stub-res/AndroidManifest.xml"
  aapt package -f -m -M "$B/stub-res/AndroidManifest.xml" -S stubs/res -I "$FW" -J "$B/stub-res" \
    --output-text-symbols "$B/stub-res"
  PKGS+=("$STUB_RES_PKG"); RTXT+=("$B/stub-res/R.txt")
fi

# a small R per library package: only the symbols in its AAR's R.txt, ids from the app's R.txt
for i in "${!PKGS[@]}"; do
  pkg=${PKGS[$i]}; rtxt=${RTXT[$i]}
  [ -s "$rtxt" ] || continue
  out="$B/generated-sources/r/${pkg//.//}/R.java"; mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR==NR { k=$2" "$3; v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k]=v; jt[k]=$1; next }
    { k=$2" "$3; a=k; sub(/_android_/, "_", a)   # a dropped android: attribute reads its own-namespace twin
      if (!(k in val) && (a in val)) { val[k]=val[a]; jt[k]=jt[a] }
      if ((k in val) && !(k in seen)) { seen[k]=1; body[$2]=body[$2] "    public static final " jt[k] " " $3 " = " val[k] ";\n" } }
    END { print "package " pkg ";\npublic final class R {"; for (t in body) printf "  public static final class %s {\n%s  }\n", t, body[t]; print "}" }
  ' "$B/rtxt/R.txt" "$rtxt" > "$out"
done

cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$B/assets
android_resource_apk=$B/resources.ap_
android_custom_package=$APP_PKG
PROPS
