#!/bin/bash
# Unpacks target/aars/*.aar into target/classes and generates R (dir $1) and target/resources.ap_ with aapt.
set -euo pipefail
gen=${1:-target/generated-sources/r}; x=target/aars-x
rm -rf "$x" "$gen"; mkdir -p "$x" "$gen" target/classes
res=(); pkgs=(); assets=()
for f in target/aars/*.aar; do
  d=$x/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d target/classes; fi
  done
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
done
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F target/resources.ap_
