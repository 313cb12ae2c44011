#!/usr/bin/env bash
# Run by Maven before compiling: puts the AARs' classes on the class path, makes R with aapt,
# and lays out the sources that are in the build (all but those named in build/excluded-sources.txt).
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r
res=() pkgs=()
for a in $t/aars/*.aar; do
  d=${a%.aar}
  case "$d" in *monitor-*) out=$t/test-classes ;; *) out=$t/classes ;; esac
  if [ ! -d "$d" ]; then
    unzip -qo "$a" -d "$d"
    [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d $out
  fi
  if [ -d "$d/res" ] && [ "$out" = $t/classes ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  -F $t/resources.ap_ --extra-packages "$extra"

# the sources in the build: every file under src/main/java that the list doesn't name
rm -rf $t/src && mkdir -p $t/src
excluded=$(sed -e 's/[[:space:]]*#.*//' -e '/^$/d' build/excluded-sources.txt | sort -u)
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) |
  comm -23 - <(echo "$excluded") | while read -r f; do
    mkdir -p "$t/src/$(dirname "$f")"
    ln -s "$PWD/src/main/java/$f" "$t/src/$f"
  done
