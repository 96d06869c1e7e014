#!/bin/bash
# Copies src/main/java to <target>/src-main, leaving out the files listed in tools/build-exclude.txt
# (paths under src/main/java; a line ending in / leaves out a whole folder). Run by Maven in generate-sources.
set -euo pipefail
OUT=$1/src-main
rm -rf "$OUT"; mkdir -p "$OUT"
cd src/main/java
find . -type f | sed 's|^\./||' | sort | while read -r f; do
  skip=
  while read -r x; do
    case "$x" in ''|'#'*) ;; */) [[ $f == "$x"* ]] && skip=1 ;; *) [[ $f == "$x" ]] && skip=1 ;; esac
  done < ../../../tools/build-exclude.txt
  if [ -z "$skip" ]; then mkdir -p "$OUT/$(dirname "$f")"; cp "$f" "$OUT/$f"; fi
done
exit 0
