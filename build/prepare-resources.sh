#!/bin/bash
# Unpacks the aars, compiles all resources with aapt, writes the R classes, puts library classes in target/classes.
set -e
T=target G=target/generated-sources/r L=target/aar
rm -rf $L $G && mkdir -p $L $G $T/classes
res=()
for a in $(tr : ' ' < $T/aars.txt); do
  d=$L/$(basename $a .aar)
  unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  [ -d $d/res ] && res+=(-S $d/res)
done
find $L -path '*/res/values*' -name '*.xml' | xargs -r sed -i -e 's/<id name=/<item type="id" name=/g' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g'
find $L -path '*/res/layout*' -name '*.xml' | xargs -r sed -i 's/"@id\//"@+id\//g'
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $G -F $T/resources.ap_ --output-text-symbols $T
for d in $L/*; do
  [ -s $d/R.txt ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  mkdir -p $G/${p//.//}
  awk -v p=$p 'BEGIN{print "package "p";public final class R{"} NR==FNR{k[$2" "$3];next}
    ($2" "$3) in k{if($2!=c){if(c)print "}";c=$2;print "public static final class "c"{"}
    v=$0;sub(/^[^ ]+ [^ ]+ [^ ]+ /,"",v);print "public static final "$1" "$3"="v";"}
    END{if(c)print "}";print "}"}' $d/R.txt $T/R.txt > $G/${p//.//}/R.java
done
