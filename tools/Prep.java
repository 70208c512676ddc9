// Build helper, run by exec-maven-plugin as: java tools/Prep.java <aarDir> <targetDir> <appResDir> <manifest> <frameworkApks> <aapt>
// 0. mirrors the source roots (-Dprep.sources, ':'-separated) into -Dprep.built, less the files named in -Dprep.notBuilt;
//    makes the extra framework package (tools/make-android-ext.sh) when it is missing
// 1. explodes every AAR in aarDir into target/aar/<name> (those named in -Dprep.jetify rewritten from the support library to
//    androidx first), copies classes.jar + libs/*.jar contents into target/classes, less classes a source root stands in for
// 2. normalises AAR res for aapt v1 (aapt2-only syntax, android: attrs missing from the API-29 framework)
// 3. runs aapt: R.java for app + every library package -> target/generated-sources/aapt, resources -> target/app-res.apk
// 4. writes target/classes/com/android/tools/test_config.properties for Robolectric
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

public class Prep {
  static Set<String> fwPublic = new HashSet<>();   // "attr/lStar" etc. present (public) in framework-res
  static int dropped = 0;

  public static void main(String[] a) throws Exception {
    Path aarDir = Paths.get(a[0]), target = Paths.get(a[1]), appRes = Paths.get(a[2]), manifest = Paths.get(a[3]);
    String fw = a[4], aapt = a[5];
    Path classes = target.resolve("classes"), exploded = target.resolve("aar"), gen = target.resolve("generated-sources/aapt");
    Files.createDirectories(classes); Files.createDirectories(gen);
    mirrorSources();
    for (String f : fw.split(":")) if (!Files.exists(Paths.get(f))) {
      Process p = new ProcessBuilder("bash", "tools/make-android-ext.sh", f, System.getProperty("prep.androidAll")).inheritIO().start();
      if (p.waitFor() != 0) { System.err.println("[prep] could not make " + f); System.exit(1); }
    }
    // public framework resources, for dropping references the API-29 framework lacks
    for (String f : fw.split(":")) {
      Process p = new ProcessBuilder(aapt, "dump", "resources", f).redirectErrorStream(true).start();
      Pattern spec = Pattern.compile("^\\s+spec resource 0x01\\w+ android:(\\w+/[\\w.]+): flags=0x40000000");
      try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
        for (String l; (l = r.readLine()) != null; ) { Matcher m = spec.matcher(l); if (m.find()) fwPublic.add(m.group(1)); }
      }
      p.waitFor();
    }
    List<Path> aars = new ArrayList<>();
    try (DirectoryStream<Path> ds = Files.newDirectoryStream(aarDir, "*.aar")) { ds.forEach(aars::add); }
    Collections.sort(aars);
    List<String> resDirs = new ArrayList<>(); LinkedHashSet<String> pkgs = new LinkedHashSet<>();
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path dir = exploded.resolve(name);
      if (Arrays.asList(System.getProperty("prep.jetify", "").split(":")).contains(aar.getFileName().toString())) {
        Path out = target.resolve("jetified").resolve(aar.getFileName());
        Files.createDirectories(out.getParent());
        Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS())
            .transform2(Set.of(new FileMapping(aar.toFile(), out.toFile())), true, false);
        aar = out;
      }
      deleteTree(dir); unzip(Files.newInputStream(aar), dir, null);
      Path cj = dir.resolve("classes.jar");
      if (Files.exists(cj)) unzip(Files.newInputStream(cj), classes, "META-INF/MANIFEST.MF");
      Path libs = dir.resolve("libs");
      if (Files.isDirectory(libs)) try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) {
        for (Path j : ds) unzip(Files.newInputStream(j), classes, "META-INF/MANIFEST.MF");
      }
      Path res = dir.resolve("res");
      if (Boolean.getBoolean("prep.dropV30") && Files.isDirectory(res)) try (DirectoryStream<Path> ds = Files.newDirectoryStream(res)) {
        for (Path q : ds) { Matcher vm = Pattern.compile("-v(\\d+)$").matcher(q.getFileName().toString()); if (vm.find() && Integer.parseInt(vm.group(1)) >= 30) deleteTree(q); }
      }
      if (Files.isDirectory(res) && Files.list(res).findAny().isPresent()) {
        collectMacros(res);
        resDirs.add(res.toString());
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
        if (m.find()) pkgs.add(m.group(1));
      }
    }
    for (String r : resDirs) normalise(Paths.get(r));
    // the app's parts keep their own R classes (-Dprep.extraPackages, ':'-separated)
    for (String x : System.getProperty("prep.extraPackages", "").split(":")) if (!x.isEmpty()) pkgs.add(x);
    System.out.println("[prep] " + aars.size() + " AARs, " + resDirs.size() + " with res, dropped " + dropped + " refs to resources missing from " + fw);
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
        "-M", manifest.toString(), "-S", appRes.toString()));
    for (String f : fw.split(":")) { cmd.add("-I"); cmd.add(f); }
    for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
    // the app's assets go into the APK, where AssetManager reads them
    Path assets = appRes.resolveSibling("assets");
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    Path apk = target.resolve("app-res.apk");
    cmd.addAll(List.of("--extra-packages", String.join(":", pkgs), "-J", gen.toString(), "-F", apk.toString()));
    Process ap = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    try (BufferedReader r = new BufferedReader(new InputStreamReader(ap.getInputStream()))) {
      // aapt v1 warns once per lookup of an attr that API 29's table lacks: noise, not errors
      for (String l; (l = r.readLine()) != null; ) if (!l.contains("is beyond type entryCount") && !l.startsWith("nothing matches overlay")) System.out.println(l);
    }
    if (ap.waitFor() != 0) { System.err.println("[prep] aapt failed: " + String.join(" ", cmd)); System.exit(1); }
    Path tc = classes.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(tc.getParent());
    // the app's id (the manifest's package) differs from the package its R class is in (-Dprep.rPackage)
    String pkg = System.getProperty("prep.rPackage", matchOne(Files.readString(manifest), "package=\"([^\"]+)\""));
    Files.writeString(tc, "android_resource_apk=" + apk.toAbsolutePath() + "\nandroid_merged_manifest=" + manifest.toAbsolutePath()
        + "\nandroid_custom_package=" + pkg + "\n");
    System.out.println("[prep] wrote " + apk + " and R.java for " + (pkgs.size() + 1) + " packages");
  }

  /** Copies every source file not named in the not-built list into the built tree, and removes what no longer belongs there. */
  static void mirrorSources() throws IOException {
    String roots = System.getProperty("prep.sources");
    if (roots == null) return;
    Path built = Paths.get(System.getProperty("prep.built")), list = Paths.get(System.getProperty("prep.notBuilt"));
    Path base = list.toAbsolutePath().getParent();
    Set<String> skip = new HashSet<>();
    if (Files.exists(list)) for (String l : Files.readAllLines(list)) {
      l = l.trim();
      if (!l.isEmpty() && !l.startsWith("#")) skip.add(l);
    }
    Set<Path> wanted = new HashSet<>();
    int copied = 0, skipped = 0;
    for (String root : roots.split(":")) {
      Path r = Paths.get(root);
      if (!Files.isDirectory(r)) continue;
      List<Path> files;
      try (var st = Files.walk(r)) { files = st.filter(Files::isRegularFile).toList(); }
      for (Path f : files) {
        if (skip.contains(base.relativize(f.toAbsolutePath()).toString())) { skipped++; continue; }
        Path out = built.resolve(r.relativize(f));
        wanted.add(out);
        if (Files.exists(out) && Files.getLastModifiedTime(out).toMillis() == Files.getLastModifiedTime(f).toMillis() && Files.size(out) == Files.size(f)) continue;
        Files.createDirectories(out.getParent());
        Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
        copied++;
      }
    }
    if (Files.isDirectory(built)) try (var st = Files.walk(built)) {
      for (Path f : (Iterable<Path>) st.filter(Files::isRegularFile)::iterator) if (!wanted.contains(f)) Files.delete(f);
    }
    System.out.println("[prep] sources: " + wanted.size() + " built (" + copied + " copied), " + skipped + " on the not-built list");
  }

  static Map<String, String> macros = new HashMap<>();
  static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
  // aapt2 <macro> definitions: remembered here, inlined at every @macro/ use by normalise()
  static void collectMacros(Path res) throws IOException {
    try (var st = Files.walk(res)) {
      for (Path f : (Iterable<Path>) st.filter(x -> x.toString().endsWith(".xml") && x.getParent().getFileName().toString().startsWith("values"))::iterator) {
        String s = Files.readString(f);
        if (!s.contains("<macro")) continue;
        Matcher m = MACRO.matcher(s);
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
        Files.writeString(f, MACRO.matcher(s).replaceAll(""));
      }
    }
  }
  static String inlineMacros(String s) {
    for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
      Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(s); StringBuilder sb = new StringBuilder();
      while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
      m.appendTail(sb); s = sb.toString();
    }
    return s;
  }

  static String matchOne(String s, String re) { Matcher m = Pattern.compile(re).matcher(s); return m.find() ? m.group(1) : null; }

  // rewrites aapt2-only syntax to aapt v1 syntax and drops references to android resources the framework lacks
  static void normalise(Path res) throws IOException {
    try (var st = Files.walk(res)) {
      for (Path f : (Iterable<Path>) st.filter(x -> x.toString().endsWith(".xml"))::iterator) {
        String s = Files.readString(f), o = s;
        if (s.contains("@macro/")) s = inlineMacros(s);
        if (f.getParent().getFileName().toString().startsWith("values")) {
          s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
          s = s.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
          // aapt2 takes a fraction in <dimen>; aapt v1 needs the item form with format="fraction"
          s = s.replaceAll("<dimen name=\"([^\"]+)\">([-\\d.]+%p?)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
          // re-declaring an android: attr with a format inside a declare-styleable is an error for aapt v1
          s = s.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
          s = s.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
          // style items / styleable attrs naming android attrs newer than the framework
          s = dropMissing(s, "<item name=\"android:([\\w]+)\"[^>]*>[^<]*</item>", "attr");
          s = dropMissing(s, "<attr name=\"android:([\\w]+)\"\\s*/>", "attr");
        } else {
          s = dropMissing(s, "\\s+android:([\\w]+)=\"[^\"]*\"", "attr");
          // aapt v1 rejects forward references to ids declared later with @+id: declare them where used
          s = s.replace("=\"@id/", "=\"@+id/");
        }
        if (!s.equals(o)) Files.writeString(f, s);
      }
    }
  }

  static String dropMissing(String s, String re, String type) {
    Matcher m = Pattern.compile(re).matcher(s); StringBuilder sb = new StringBuilder();
    while (m.find()) {
      boolean keep = fwPublic.contains(type + "/" + m.group(1));
      if (!keep) { dropped++; System.out.println("[prep]   drop android:" + m.group(1)); }
      m.appendReplacement(sb, keep ? Matcher.quoteReplacement(m.group()) : "");
    }
    m.appendTail(sb); return sb.toString();
  }

  static void unzip(InputStream in, Path dest, String skip) throws IOException {
    try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        if (e.isDirectory() || e.getName().equals(skip) || standIn(e.getName())) continue;
        Path out = dest.resolve(e.getName()).normalize();
        if (!out.startsWith(dest)) continue;
        Files.createDirectories(out.getParent());
        Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  // a library class that a source root holds a file for (a stand-in for a changed build of the library) is not unpacked
  static boolean standIn(String entry) {
    if (!entry.endsWith(".class")) return false;
    String cls = entry.replaceAll("(\\$.*)?\\.class$", "");
    for (String r : System.getProperty("prep.sources", "").split(":")) if (!r.isEmpty() && Files.exists(Paths.get(r, cls + ".java"))) return true;
    return false;
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    try (var st = Files.walk(d)) { st.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete()); }
  }
}
