#!/usr/bin/env bash
# Called by Maven (generate-sources): unpacks each AAR that copy-dependencies left in target/aars
# (and target/test-aars), puts their classes on the class path (target/classes, target/test-classes)
# and runs aapt over the app's res first, then each AAR's res, writing R for the app and every library.
set -euo pipefail
shopt -s nullglob
target=$1 framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
rm -rf "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
unpack() { # $1: aar, $2: where its classes go
  local dir="$target/aar/$(basename "$1" .aar)" jar
  mkdir -p "$dir" && (cd "$dir" && jar xf "$1")
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$2" && jar xf "$jar")
  done
  rm -rf "$2/META-INF"
}
res=(-S "$root/src/main/res") packages=()
for aar in "$target"/aars/*.aar; do
  unpack "$aar" "$target/classes"
  dir="$target/aar/$(basename "$aar" .aar)"
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
  [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
for aar in "$target"/test-aars/*.aar; do unpack "$aar" "$target/test-classes"; done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
  "${res[@]}" -A "$root/src/main/assets" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
