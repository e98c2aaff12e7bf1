#!/usr/bin/env bash
# Writes values/public.xml and values/ids.xml into $2 from the committed R.java ($1), for the resources that
# exist under $3 (src/main/res), so that aapt gives each one the id that R.java holds.
set -eu
r=$1; out=$2; res=$3
mkdir -p "$out/values"
pub="$out/values/public.xml"; ids="$out/values/ids.xml"
echo '<?xml version="1.0" encoding="utf-8"?><resources>' > "$pub"
echo '<?xml version="1.0" encoding="utf-8"?><resources>' > "$ids"
values=$(cat "$res"/values/*.xml 2>/dev/null || true)
awk '/static final class/ {t=$5} /public static int/ {sub(/;/,"",$6); print t, $4, $6}' "$r" |
while read -r type name id; do
  case $type in
    id) echo "<item type=\"id\" name=\"$name\"/>" >> "$ids" ;;
    string|color|dimen|style|attr|array)
      grep -q "<$type name=\"$name\"" <<< "$values" || continue ;;
    *) ls "$res/$type"*/"$name".* > /dev/null 2>&1 || continue ;;
  esac
  echo "<public type=\"$type\" name=\"$name\" id=\"$id\"/>" >> "$pub"
done
echo '</resources>' >> "$pub"; echo '</resources>' >> "$ids"
