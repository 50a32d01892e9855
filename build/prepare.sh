#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the classpath, and compiles all
# resources (the app's and the AARs') with Debian's aapt into target/app-res.apk and the R classes.
# Skips aapt when nothing it reads has changed.
set -euo pipefail
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"

for aar in "$T"/aar-files/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dest="$T/aar/$name"
  if [ ! -e "$dest/.done" ] || [ "$aar" -nt "$dest/.done" ] || [ build/Jetify.java -nt "$dest/.done" ]; then
    rm -rf "$dest"
    unzip -q -o "$aar" -d "$dest"
    for jar in "$dest/classes.jar" "$dest"/libs/*.jar; do
      [ -e "$jar" ] || continue
      if unzip -p "$jar" | grep -ca 'android/support/' >/dev/null; then
        java -cp "$T/tools/asm.jar:$T/tools/asm-commons.jar" build/Jetify.java "$jar" "$T/classes"
        touch "$dest/.jetified"
      else
        unzip -qq -o "$jar" -d "$T/classes" -x "META-INF/*" 2>/dev/null || unzip -qq -o "$jar" -d "$T/classes"
        # Kotlin finds a library's top-level functions through its META-INF/*.kotlin_module.
        unzip -qq -o "$jar" 'META-INF/*.kotlin_module' -d "$T/classes" 2>/dev/null || true
      fi
    done
    if [ -d "$dest/res" ]; then
      # aapt (v1) reads what aapt2 wrote once three forms are rewritten.
      find "$dest/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g'
      find "$dest/res" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e \
        's#(<declare-styleable\b.*?</declare-styleable>)#my $s=$1; $s=~s/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"/<attr name="$1"/g; $s=~s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g; $s#gse'
      find "$dest/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    fi
    touch "$dest/.done"
  elif [ ! -e "$dest/.jetified" ]; then
    # A library class that the compilers' stale-output cleanup removed (a stand-in of the same
    # name was compiled here before) is put back.
    for jar in "$dest/classes.jar" "$dest"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qq -n "$jar" -d "$T/classes" -x "META-INF/*" 2>/dev/null || true
    done
  fi
done

# The Paho Android client is a plain jar that names the support library's LocalBroadcastManager;
# its jetified classes in target/classes come before the jar on the class path.
paho="$T/tools/paho-android-service.jar"
if [ -e "$paho" ] && [ "$paho" -nt "$T/tools/.paho-jetified" ]; then
  java -cp "$T/tools/asm.jar:$T/tools/asm-commons.jar" build/Jetify.java "$paho" "$T/classes"
  touch "$T/tools/.paho-jetified"
fi

# AutoFound's table (ClassCenter) names the start tasks, boots, debug kits and bridge abilities of
# every part. While it is out of the build, the build compiles the table that AutoFound's processor
# writes for the classes that are in it (build/ClassCenterFilter.java).
cc=com/ralsavex/lib/autofound/ClassCenter.java
if [ ! -e "$T/filtered-src/main/$cc" ] && [ -e "src/main/java/$cc" ]; then
  java build/ClassCenterFilter.java "src/main/java/$cc" "$T/filtered-src/main/$cc" "$T/filtered-src/main" stubs
fi

# ARouter's route tables reach its LogisticsCenter as the arouter-register plugin writes them.
ar="$T/aar/com.alibaba.arouter-api/classes.jar"
if [ -e "$ar" ]; then
  ls "$T/filtered-src/main/com/alibaba/android/arouter/routes" 2>/dev/null > "$T/arouter-routes.new" || true
  if [ "$(dirname "$ar")/.done" -nt "$T/arouter-routes.txt" ] || ! cmp -s "$T/arouter-routes.new" "$T/arouter-routes.txt" 2>/dev/null; then
    java -cp "$T/tools/asm.jar" build/ARouterRegister.java "$ar" "$T/classes" "$T/filtered-src/main"
    mv "$T/arouter-routes.new" "$T/arouter-routes.txt"
  fi
fi

# R packages: every R the code imports or uses in its own package, and every AAR's own package.
pkgs=$( { grep -rhoE '^import [A-Za-z0-9_.]+\.R;?\s*$' src/main/java stubs 2>/dev/null | sed -E 's/^import //; s/\.R;?\s*$//'
          # a class that names R of its own package without importing it
          grep -rlE '(^|[^.A-Za-z0-9_])R\.(layout|id|drawable|string|color|dimen|style|styleable|anim|mipmap|array|attr|raw|xml|integer|bool|font)\.' \
              src/main/java --include=*.java --include=*.kt 2>/dev/null \
            | xargs -r grep -LE '^import [A-Za-z0-9_.]+\.R( as .*)?;?\s*$' | xargs -r -n1 dirname | sed 's#^src/main/java/##; s#/#.#g'
          for m in "$T"/aar/*/AndroidManifest.xml; do [ -e "$m" ] && grep -oE 'package="[^"]+"' "$m" | head -1 | sed -E 's/package="(.*)"/\1/'; done
        } | sort -u)
# An R class kept in the sources (and built) is not generated again.
keep=""
for p in $pkgs; do
  [ "$p" = "com.ralbenor.hdphone" ] && continue
  f="$T/filtered-src/main/$(echo "$p" | tr . /)/R.java"
  [ -e "$f" ] && continue
  keep="$keep:$p"
done
keep=${keep#:}

resdirs=(-S src/main/res)
for d in "$T"/aar/*/res; do [ -d "$d" ] && resdirs+=(-S "$d"); done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

stamp="$T/app-res.apk"
echo "$keep ${resdirs[*]}" > "$T/aapt-args.new"
stale=0
if [ ! -e "$stamp" ] || ! cmp -s "$T/aapt-args.new" "$T/aapt-args.txt" 2>/dev/null; then stale=1
elif [ -n "$(find src/main/res src/main/AndroidManifest.xml pom.xml build/prepare.sh $( [ -d src/main/assets ] && echo src/main/assets) -newer "$stamp" -print -quit)" ]; then stale=1
fi
if [ $stale = 1 ]; then
  rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$FW" "${resdirs[@]}" "${assets[@]}" \
    --extra-packages "$keep" -J "$T/generated-sources/r" -F "$stamp.tmp"
  mv "$stamp.tmp" "$stamp"
  mv "$T/aapt-args.new" "$T/aapt-args.txt"
fi
