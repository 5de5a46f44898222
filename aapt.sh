# Unpacks the AARs into target/classes; Debian's aapt makes R and target/res.apk.
set -e
cd target
for a in dependency/*.aar; do
    d=${a%.aar}
    unzip -qo $a -d $d
    unzip -qo $d/classes.jar -d classes
    if [ -d $d/res/values ]; then
        S="$S -S $d/res"
        P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
    fi
done
mkdir -p r
aapt p -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${P#:} -J r -F res.apk
javac -nowarn -d classes $(find r -name R.java)
