#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (no Android SDK, no Gradle).
#   $1 = project basedir, $2 = build directory (target), $3 = app package
# Inputs written by maven-dependency-plugin before this runs:
#   target/android/main-aars.txt, all-aars.txt  ordered AAR paths (compile scope / test scope)
#   target/android/jetify/*.jar                  legacy jars to rewrite android.support -> androidx
#   target/android/tools/asm*.jar                ASM, for tools/Jetify.java
# Outputs:
#   target/classes            classes.jar (+ libs/*.jar) of every compile-scope AAR, jetified jars
#   target/test-classes       classes of test-only AARs (androidx.test:monitor ...)
#   target/generated-sources/android-r   R.java of the app (all resources, constant ids) and of
#                             every library package (its own R.txt names, same ids)
#   target/android/resources.ap_         the linked resource table + compiled XML (aapt v1)
#   target/test-classes/com/android/tools/test_config.properties   what Robolectric reads
set -euo pipefail
BASE=$1; T=$2; APP_PKG=$3
AAPT=${AAPT:-aapt}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
A=$T/android
GEN=$T/generated-sources/android-r
mkdir -p "$A/aars" "$T/classes" "$T/test-classes/com/android/tools" "$GEN"

main_aars=$(tr ':' '\n' < "$A/main-aars.txt")
all_aars=$(tr ':' '\n' < "$A/all-aars.txt")

# ---- 1. unpack AARs (+ fix aapt2-only resource syntax), copy their classes -------------------
res_args=(-S "$BASE/src/main/res")
lib_rtxt=()      # "package path/to/R.txt" for every compile-scope AAR with resources symbols
for aar in $all_aars; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  d=$A/aars/$name
  if [ ! -f "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    if [ -d "$d/res" ]; then
      # aapt v1 does not accept three aapt2-only spellings that newer AARs use:
      #  <id name="x"/>  -> <item type="id" name="x"/>
      #  format="..." on an android: attribute re-declared in <declare-styleable> -> dropped
      #  "@id/x" forward references to an id declared later with "@+id/x" -> "@+id/x"
      find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e \
        's{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g; s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:[^"]+")}{$1$2}g; s{(<attr\b[^>]*?name="android:[^"]+"[^>]*?)\s+format="[^"]*"}{$1}g'
      find "$d/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{="\@id/}{="\@+id/}g'
    fi
    touch "$d/.unpacked"
  fi
  if grep -qxF "$aar" <<<"$main_aars"; then dest=$T/classes; main=1; else dest=$T/test-classes; main=0; fi
  if [ ! -f "$dest/.aar-$name" ]; then
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qq -o "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' >/dev/null || [ $? = 11 ]; fi  # 11: pattern matched nothing
    done
    touch "$dest/.aar-$name"
  fi
  [ $main = 1 ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ "$pkg" != "$APP_PKG" ] && lib_rtxt+=("$pkg $d/R.txt")
  fi
done

# ---- 2. legacy jars using android.support.* (Glide 3.7.0): rewrite to AndroidX, as Jetifier would
for j in "$A"/jetify/*.jar; do
  [ -f "$j" ] || continue
  stamp="$T/classes/.jetified-$(basename "$j")"
  if [ ! -f "$stamp" ]; then
    java -cp "$(ls "$A"/tools/asm-*.jar | paste -sd: -)" "$BASE/tools/Jetify.java" "$j" "$T/classes"
    touch "$stamp"
  fi
done

# ---- 3. aapt link (skipped when no input changed) -------------------------------------------
asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")
sig=$( { printf '%s\n' "${res_args[@]}" "${asset_args[@]}" "$BASE/src/main/AndroidManifest.xml" "$BASE/tools/android-prep.sh";
         find "$BASE/src/main/res" "${asset_args[@]:1}" "$BASE/src/main/AndroidManifest.xml" "$BASE/tools/android-prep.sh" -printf '%p %s %T@\n' 2>/dev/null; } | md5sum | cut -d' ' -f1)
if [ "$(cat "$A/link.sig" 2>/dev/null)" != "$sig" ] || [ ! -f "$A/resources.ap_" ]; then
  rm -rf "$A/r-new" "$A/symbols"; mkdir -p "$A/r-new" "$A/symbols"
  "$AAPT" package -f -m --auto-add-overlay \
    -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" \
    "${res_args[@]}" "${asset_args[@]}" \
    -J "$A/r-new" --output-text-symbols "$A/symbols" \
    -F "$A/resources.ap_"

  # ---- 4. an R class for every library package: the names in the library's own R.txt, with
  #         the ids of the app's linked table (as the Android Gradle plugin does) ------------------
  for entry in "${lib_rtxt[@]}"; do
    pkg=${entry%% *}; rtxt=${entry#* }
    out="$A/r-new/${pkg//.//}/R.java"
    [ -f "$out" ] && continue      # two AARs with one package (e.g. appcompat + appcompat-resources)
    mkdir -p "$(dirname "$out")"
    # merge all R.txt files of that package
    rtxts=$(for e in "${lib_rtxt[@]}"; do if [ "${e%% *}" = "$pkg" ]; then echo "${e#* }"; fi; done)
    awk -v pkg="$pkg" '
      FNR==NR { key=$2" "$3; v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[key]=v; kind[key]=$1; next }
      { key=$2" "$3; if (!(key in val) || (key in done)) next; done[key]=1
        t=$2; if (!(t in types)) { types[t]=1; order[++nt]=t }
        v=val[key]; if (kind[key]=="int[]") { gsub(/[{}]/, "", v); line="    public static final int[] " $3 " = {" v "};" }
        else line="    public static final int " $3 " = " v ";"
        body[t]=body[t] line "\n" }
      END { printf "/* generated by tools/android-prep.sh from R.txt */\npackage %s;\n\npublic final class R {\n", pkg
            for (i=1;i<=nt;i++) { printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]] }
            print "}" }' "$A/symbols/R.txt" $rtxts > "$out"
  done

  # replace generated sources only where they changed, so javac's staleness check stays quiet
  (cd "$A/r-new" && find . -name '*.java') | while read -r f; do
    if ! cmp -s "$A/r-new/$f" "$GEN/$f"; then mkdir -p "$(dirname "$GEN/$f")"; cp "$A/r-new/$f" "$GEN/$f"; fi
  done
  echo "$sig" > "$A/link.sig"
fi

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$A/resources.ap_
android_custom_package=$APP_PKG
PROPS
