/*
 * Decides whether a downloaded patch APK can be applied as a code update over the running app, and
 * builds descriptive maps of the installed package and of APK files. checkPatch is the main path:
 * it reads the static fields `prepared`, `stagedCode` and `stagedCodeVersion` together with the
 * record returned by getUpdateDir. It then parses the patch with archiveInfo, checks the native
 * libraries for the device ABI, and compares manifest facts through compareManifests and
 * addDifference. describeArchive and describeInstalled return ordered maps that include SHA-256
 * digests of the signing certificates. The remaining helpers pick the PackageManager, Bundle and
 * MediaStore overloads by SDK level.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.ext.SdkExtensions;
import android.provider.MediaStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Holds only static members, so it is used without an instance.
 */
public abstract class UpdCodeChecks {
    /**
     * When false, checkPatch adds a reason. It also gates the check that the current stored build
     * reached the engine.
     */
    public static volatile boolean prepared;
    /**
     * When non-null, checkPatch requires this code's libapp.so to appear in the process memory
     * map.
     */
    public static volatile StagedCode stagedCode;
    /**
     * Compared with the `build` of the store's current entry when `prepared` is true and
     * `stagedCode` is null. A null value counts as a mismatch.
     */
    public static volatile Long stagedCodeVersion;
    public static volatile StagedCode pendingCode;

    // ── Flutter code detection ──────────────────────────────────────────────
    public static String findFlutterAbi(File apkFile) throws IOException {
        // Walks Build.SUPPORTED_ABIS, which lists ABIs most preferred first, and returns the first
        // one that has a lib/<abi>/libapp.so entry. On a device listing arm64-v8a then
        // armeabi-v7a, an APK holding both yields arm64-v8a.
        try (ZipFile zip = new ZipFile(apkFile)) {
            for (final String abi : Build.SUPPORTED_ABIS) {
                if (zip.getEntry("lib/" + abi + "/libapp.so") != null) {
                    return abi;
                }
            }
            // Null means the APK has a libapp.so for no ABI this device supports.
            // try-with-resources still closes the zip.
            return null;
        }
    }

    // Checks whether the staged libapp.so is mapped into this process.
    public static boolean isCodeLoaded(StagedCode code, Context context) {
        if (code == null) {
            return false;
        }
        // The library path is built under the store root, so it matches only code staged through
        // getUpdateDir's directory.
        File root = getUpdateDir(context).dir;
        File library = new File(code.directoryIn(root), "libapp.so");
        try {
            // /proc/self/maps shows resolved paths. Checking both the absolute and the canonical
            // form catches a files dir reached through a symlink. When both forms are equal, the
            // set keeps one copy.
            Set<String> paths = new HashSet<>(Arrays.asList(library.getAbsolutePath(), library.getCanonicalPath()));
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(new FileInputStream(new File("/proc/self/maps")), StandardCharsets.UTF_8),
                    8192)) {
                String line;
                // A plain substring match on each mapping line, so any mapping whose path contains
                // the library path counts as loaded.
                while ((line = reader.readLine()) != null) {
                    for (String path : paths) {
                        if (line.contains(path)) {
                            return true;
                        }
                    }
                }
                return false;
            }
        } catch (Exception e) {
            // Any failure, such as unreadable maps or a canonical-path error, is treated as not
            // loaded. checkPatch then reports that the engine did not load the staged code.
            return false;
        }
    }

    // ── Preconditions ──────────────────────────────────────────────────────
    public static boolean hasCameraPermission(Context context) {
        try {
            // requestedPermissions is the manifest's uses-permission list, so true means CAMERA is
            // requested, not that it has been granted.
            PackageInfo info = getPackageInfoFlags(context, PackageManager.GET_PERMISSIONS);
            String[] permissions = info.requestedPermissions;
            return permissions != null && Arrays.asList(permissions).contains("android.permission.CAMERA");
        } catch (PackageManager.NameNotFoundException e) {
            // If the package's own lookup fails, the method answers false rather than throwing.
            e.printStackTrace();
            return false;
        }
    }

    // ── Manifest comparison ─────────────────────────────────────────────────

    public static ArrayList<String> compareManifests(PackageInfo installed, PackageInfo archive) {
        // Adds at most one message per label, in the order package, permissions, activities,
        // services, receivers, providers, metadata, minSdk, targetSdk. The result therefore holds
        // zero to nine entries.
        ArrayList<String> errors = new ArrayList<>();

        addDifference(errors, "package",
                installed.packageName,
                archive.packageName);

        // Sets ignore order and duplicates. A missing array stays null, so null on one side and an
        // empty set on the other count as different.
        Set<String> mInstalledPermissions = installed.requestedPermissions != null ?
                new HashSet<>(Arrays.asList(installed.requestedPermissions)) : null;
        Set<String> mArchivePermissions = archive.requestedPermissions != null ?
                new HashSet<>(Arrays.asList(archive.requestedPermissions)) : null;
        addDifference(errors, "permissions",
                mInstalledPermissions,
                mArchivePermissions);

        // Only component class names are compared. Two manifests declaring the same activity names
        // with different attributes produce no activities message.
        Set<String> mInstalledActivities = installed.activities != null ?
                Arrays.stream(installed.activities).map((i)->{
                    return i.name;
                }).collect(Collectors.toSet()) : null;
        Set<String> mArchiveActivities = archive.activities != null ?
                Arrays.stream(archive.activities).map((i)->{
                    return i.name;
                }).collect(Collectors.toSet()) : null;
        addDifference(errors, "activities",
                mInstalledActivities,
                mArchiveActivities);

        Set<String> mInstalledServices = installed.services != null ?
                Arrays.stream(installed.services).map((i)->{
                    return i.name;
                }).collect(Collectors.toSet()) : null;
        Set<String> mArchiveServices = archive.services != null ?
                Arrays.stream(archive.services).map((i)->{
                    return i.name;
                }).collect(Collectors.toSet()) : null;
        addDifference(errors, "services",
                mInstalledServices,
                mArchiveServices);

        Set<String> mInstalledReceivers = installed.receivers != null ?
                Arrays.stream(installed.receivers).map((i)->{
                    return i.name;
                }).collect(Collectors.toSet()) : null;
        Set<String> mArchiveReceivers = archive.receivers != null ?
                Arrays.stream(archive.receivers).map((i)->{
                    return i.name;
                }).collect(Collectors.toSet()) : null;
        addDifference(errors, "receivers",
                mInstalledReceivers,
                mArchiveReceivers);

        Set<String> mInstalledProviders = installed.providers != null ?
                Arrays.stream(installed.providers).map((i)->{
                    return i.name;
                }).collect(Collectors.toSet()) : null;
        Set<String> mArchiveProviders = archive.providers != null ?
                Arrays.stream(archive.providers).map((i)->{
                    return i.name;
                }).collect(Collectors.toSet()) : null;
        addDifference(errors, "providers",
                mInstalledProviders,
                mArchiveProviders);

        // Unlike the permission and component sets, bundleToMap turns null metaData into an empty
        // map. An APK without metaData therefore equals one with an empty metaData bundle.
        Map<String, String> mInstalledMetaData = bundleToMap(
                installed.applicationInfo != null ? installed.applicationInfo.metaData : null
        );
        Map<String, String> mArchiveMetaData = bundleToMap(
                archive.applicationInfo != null ? archive.applicationInfo.metaData : null
        );
        addDifference(errors, "metadata",
                mInstalledMetaData,
                mArchiveMetaData);

        // A missing applicationInfo gives null. Both sides missing counts as equal; only one side
        // missing counts as a difference.
        Integer mInstalledMinSdk = installed.applicationInfo != null ? installed.applicationInfo.minSdkVersion : null;
        Integer archiveMinSdk = archive.applicationInfo != null ? archive.applicationInfo.minSdkVersion : null;
        addDifference(errors, "minSdk", mInstalledMinSdk, archiveMinSdk);

        Integer mInstalledTargetSdk = installed.applicationInfo != null ? installed.applicationInfo.targetSdkVersion : null;
        Integer archiveTargetSdk = archive.applicationInfo != null ? archive.applicationInfo.targetSdkVersion : null;
        addDifference(errors, "targetSdk", mInstalledTargetSdk, archiveTargetSdk);

        return errors;
    }

    public static Map<String, String> bundleToMap(Bundle bundle) {
        // Returns an immutable empty map for a null bundle or key set. Callers must not add to the
        // result.
        if (bundle == null || bundle.keySet() == null) return Collections.emptyMap();
        // Insertion order is kept for readers, but Map.equals ignores order, so comparisons in
        // compareManifests are order-free.
        Map<String, String> map = new LinkedHashMap<>();
        for (String key : bundle.keySet()) {
            // Values become strings. A null value becomes "null" and would equal a literal "null"
            // string on the other side.
            map.put(key, String.valueOf(bundle.get(key)));
        }
        return map;
    }

    public static final void addDifference(ArrayList<String> errors,
                                           String label,
                                           Object installed,
                                           Object archive) {
        // Objects.equals treats two nulls as equal. The message names only the label, never the
        // differing values.
        if (!Objects.equals(installed, archive)) {
            errors.add("AndroidManifest.xml: " + label + " differs");
        }
    }

    // ── Full precondition check ─────────────────────────────────────────────
    public static CheckResult checkPatch(final Context context, final String zipPath) {
        // An empty list means no check failed. hasRollback becomes true only when the patch's
        // version code is in the store's rolledBack set.
        ArrayList<String> reasons = new ArrayList<>();
        boolean hasRollback = false;

        try {
            // 1. Engine callback — did the engine load the staged code?
            if (!prepared)
                reasons.add("UpdCodePush.prepare was not called before the engine started");
            // Copied into a local so the null test and the isCodeLoaded call see the same volatile
            // value.
            StagedCode staged = stagedCode;
            if (
                staged != null && !isCodeLoaded(staged, context)
            )
                reasons.add("the engine did not load the staged code");

            StagedCode data = getUpdateDir(context).read().current;
            // Applies only when the engine was prepared but nothing was staged while the store has
            // a current entry. With a current build of 5, stagedCodeVersion 5 passes, while null
            // or 4 adds a reason.
            if (prepared && staged == null && data != null) {
                Long reachedVersion = stagedCodeVersion;
                if (reachedVersion == null || reachedVersion != data.build)
                    reasons.add("the staged code did not reach the engine");
            }

            // 2. Split APK install.
            final ApplicationInfo installed = context.getApplicationInfo();

            // Any non-empty split list rejects the patch, whatever the splits hold.
            if (installed.splitSourceDirs != null && installed.splitSourceDirs.length != 0)
                reasons.add("split APK installation");

            // 3. The patch must be a readable APK.
            PackageInfo archive = archiveInfo(context, zipPath);
            // Returns at once, because every later step needs the parsed archive. hasRollback is
            // still false at this point.
            if (archive == null) {
                reasons.add("not a valid APK");
                return new CheckResult(reasons, false);
            }

            // 4. Rollback for valid patch packages only.
            PatchStore updateDir = getUpdateDir(context);
            // The archive's version code, not the installed one, is looked up in the rolled-back
            // set.
            long archiveVersion = getVersionCode(archive);
            if (updateDir.read().rolledBack.contains(archiveVersion)) {
                hasRollback = true;
                reasons.add("this build was rolled back on this device");
            }

            // The ABI is taken from the installed APK, not the patch. compareNativeLibs then
            // compares both APKs for that ABI.
            String extractedAbi = findFlutterAbi(new File(installed.sourceDir));
            if (extractedAbi == null) {
                reasons.add("no Flutter code for this device");
                // Skips the native-library and manifest comparisons, since there is no ABI to
                // compare against.
                return new CheckResult(reasons, hasRollback);
            }

            // Requests the installed package with the same flag set as archiveInfo, so both
            // PackageInfo objects carry the same fields.
            reasons.addAll(ApkUtils.compareNativeLibs(new File(installed.sourceDir), new File(zipPath), extractedAbi));

            // 5. Manifest comparison
            List<String> manifestErrors =
                    compareManifests(getPackageInfoFlags(context, PackageManager.GET_PERMISSIONS
                                    | PackageManager.GET_META_DATA | PackageManager.GET_RECEIVERS
                                    | PackageManager.GET_SERVICES | PackageManager.GET_PROVIDERS
                                    | PackageManager.GET_ACTIVITIES
                                    | PackageManager.MATCH_DISABLED_COMPONENTS
                                    | PackageManager.MATCH_DISABLED_UNTIL_USED_COMPONENTS
                            )
                            , archive);
            reasons.addAll(manifestErrors);
        } catch (Exception e) {
            // Covers failures such as a NameNotFoundException or a ZipFile IOException. Reasons
            // collected before the failure and the current hasRollback value are kept.
            reasons.add("check failed: " + e.getClass().getSimpleName());
        }

        return new CheckResult(reasons, hasRollback);
    }

    // ── APK descriptions ─────────────────────────────────────────────────────

    public static Map<String, Object> describeArchive(Context context, String apkPath)
            throws IOException, NoSuchAlgorithmException {
        PackageManager packageManager = context.getPackageManager();
        int sdk = Build.VERSION.SDK_INT;
        PackageInfo archive;
        // From SDK 33 the PackageInfoFlags overload is used. Below that, SDK 28 and up asks for
        // signing certificates and older releases ask for the legacy signatures.
        if (sdk >= 33) {
            archive = packageManager.getPackageArchiveInfo(apkPath, PackageManager.PackageInfoFlags.of(
                    sdk >= 28 ? PackageManager.GET_SIGNING_CERTIFICATES : PackageManager.GET_SIGNATURES));
        } else {
            archive = packageManager.getPackageArchiveInfo(apkPath,
                    sdk >= 28 ? PackageManager.GET_SIGNING_CERTIFICATES : PackageManager.GET_SIGNATURES);
        }
        if (archive == null) {
            // Returns an immutable one-entry map, so callers test "valid" before reading any other
            // key.
            return Collections.<String, Object>singletonMap("valid", Boolean.FALSE);
        }

        // ABIs that ship native libraries, sorted.
        TreeSet<String> abis = new TreeSet<>();
        try (ZipFile zip = new ZipFile(apkPath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Matches exactly one directory below lib. For example, lib/arm64-v8a/libapp.so
                // yields arm64-v8a, while lib/x86/sub/a.so and lib/libx.so do not match.
                Pattern pattern = Pattern.compile("^lib/([^/]+)/[^/]+\\.so$");
                Matcher matcher = pattern.matcher(entry.getName());
                if (matcher.find(0)) {
                    abis.add(matcher.group(1));
                }
            }
        }

        List<String> digests = new ArrayList<>();
        // Digests follow the order returned by getSignatures, so for a single signer they follow
        // the certificate history.
        for (Signature signature : getSignatures(archive)) {
            digests.add(sha256Hex(signature.toByteArray()));
        }

        Map<String, Object> result = new LinkedHashMap<>();
        result.put("valid", Boolean.TRUE);
        result.put("packageName", archive.packageName);
        result.put("versionCode", getVersionCode(archive));
        result.put("versionName", archive.versionName);
        // Reports 0 when the archive has no applicationInfo.
        result.put("minSdk", archive.applicationInfo != null ? archive.applicationInfo.minSdkVersion : 0);
        result.put("signingDigests", digests);
        result.put("nativeAbis", new ArrayList<>(abis));
        return result;
    }

    public static Map<String, Object> describeInstalled(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            int sdk = Build.VERSION.SDK_INT;
            PackageInfo packageInfo;
            if (sdk >= 33) {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(
                        sdk >= 28 ? PackageManager.GET_SIGNING_CERTIFICATES : PackageManager.GET_SIGNATURES));
            } else {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(),
                        sdk >= 28 ? PackageManager.GET_SIGNING_CERTIFICATES : PackageManager.GET_SIGNATURES);
            }
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            // Stays null when the lookup throws or the platform reports no installer. The map then
            // holds a null value under installerPackageName.
            String installer = null;
            try {
                // SDK 30 and up uses getInstallSourceInfo; older releases use
                // getInstallerPackageName.
                installer = sdk >= 30
                        ? packageManager.getInstallSourceInfo(context.getPackageName()).getInstallingPackageName()
                        : packageManager.getInstallerPackageName(context.getPackageName());
            } catch (Exception e) {
                // The installer is optional information.
            }

            List<String> digests = new ArrayList<>();
            for (Signature signature : getSignatures(packageInfo)) {
                digests.add(sha256Hex(signature.toByteArray()));
            }

            Map<String, Object> result = new LinkedHashMap<>();
            result.put("packageName", context.getPackageName());
            result.put("versionCode", getVersionCode(packageInfo));
            // Unlike describeArchive, a missing versionName is reported as an empty string.
            result.put("versionName", packageInfo.versionName == null ? "" : packageInfo.versionName);
            result.put("sourceDir", applicationInfo.sourceDir);
            result.put("splitSourceDirs", applicationInfo.splitSourceDirs != null
                    ? Arrays.asList(applicationInfo.splitSourceDirs) : Collections.emptyList());
            result.put("signingDigests", digests);
            result.put("installerPackageName", installer);
            return result;
        } catch (Throwable thrown) {
            // Any throwable, including the checked ones from getPackageInfo and sha256Hex, leaves
            // this method unchanged and undeclared. Writing `throw` lets the compiler see that no
            // value returns here.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Yields 64 lowercase hex characters. "%02x" formats a byte as unsigned, so 0x0a becomes "0a"
     * and -1 becomes "ff".
     */
    public static String sha256Hex(byte[] bytes) throws IOException, NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte value : digest) {
            hex.append(String.format("%02x", value));
        }
        return hex.toString();
    }

    /**
     * On SDK 28 and up, several signers give the current content signers; a single signer gives
     * its certificate history. A null signingInfo, or null legacy signatures below 28, gives an
     * immutable empty list.
     */
    public static List<Signature> getSignatures(PackageInfo info) {
        if (Build.VERSION.SDK_INT >= 28) {
            SigningInfo signingInfo = info.signingInfo;
            if (signingInfo != null) {
                if (signingInfo.hasMultipleSigners()) {
                    return Arrays.asList(signingInfo.getApkContentsSigners());
                }
                return Arrays.asList(signingInfo.getSigningCertificateHistory());
            }
        } else {
            Signature[] signatures = info.signatures;
            if (signatures != null) {
                return Arrays.asList(signatures);
            }
        }
        return Collections.emptyList();
    }

    public static PatchStore getUpdateDir(Context context) {
        // A new PatchStore is built on each call, always rooted at upd_code in the
        // application files dir.
        return new PatchStore(new File(context.getApplicationContext().getFilesDir(), "upd_code"));
    }

    // ── Version helpers ──────────────────────────────────────────────────────

    public static long getVersionCode(PackageInfo info) {
        // On SDK 28 and up the long version code also carries versionCodeMajor in its upper 32
        // bits. On older releases the int code is widened.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            return info.getLongVersionCode();
        @SuppressWarnings("deprecation")
        final int versionCode = info.versionCode;
        return versionCode;
    }

    /**
     * Always true on SDK 36 and up. Below that, the caller's own availability answer decides.
     */
    public static boolean supportsFlag(boolean flagAvailable) {
        return Build.VERSION.SDK_INT >= 36 || flagAvailable;
    }

    /**
     * The picker limit is queried only where the platform API exists: SDK 33, or SDK 30 with
     * extension level 2. Elsewhere Integer.MAX_VALUE is returned as no cap.
     */
    public static int maxPickLimit() {
        if (
            Build.VERSION.SDK_INT >= 33 ||
            Build.VERSION.SDK_INT >= 30 && SdkExtensions.getExtensionVersion(30) >= 2
        )
            return MediaStore.getPickImagesMaxLimit();
        return Integer.MAX_VALUE;
    }

    /**
     * Returns the request when it is below the cap, otherwise the cap. With a cap of 100, a
     * request of 5 gives 5, 500 gives 100, and null gives 100. toIntExact cannot overflow because
     * the request is already below an int.
     */
    public static int pickLimit(PickRequest request) {
        int maxAllowed = maxPickLimit();
        Long requested = request.limit;
        if (requested != null && requested < maxAllowed)
            return Math.toIntExact(requested);
        return maxAllowed;
    }

    // ── Bundle helpers ───────────────────────────────────────────────────────

    public static Object getIcon(String key, Bundle bundle) {
        // From SDK 33 the typed overload is used. Older releases use the untyped one, so the
        // result is returned as Object.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            return bundle.getParcelable(key, Icon.class);
        return bundle.getParcelable(key);
    }

    /**
     * Same SDK split as getIcon, for a list of bundles.
     */
    public static ArrayList<Bundle> getBundleList(String key, Bundle bundle) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            return bundle.getParcelableArrayList(key, Bundle.class);
        return bundle.getParcelableArrayList(key);
    }

    // ── PackageInfo helpers ──────────────────────────────────────────────────

    public static PackageInfo archiveInfo(Context context, String zipPath) {
        // getPackageArchiveInfo returns null when the file cannot be parsed. checkPatch depends on
        // this to report "not a valid APK".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            return context.getPackageManager().getPackageArchiveInfo(
                    zipPath,
                    PackageManager.PackageInfoFlags.of(
                        PackageManager.GET_PERMISSIONS
                        | PackageManager.GET_META_DATA
                        | PackageManager.GET_RECEIVERS
                        | PackageManager.GET_SERVICES
                        | PackageManager.GET_PROVIDERS
                        | PackageManager.GET_ACTIVITIES
                        | PackageManager.MATCH_DISABLED_COMPONENTS
                        | PackageManager.MATCH_DISABLED_UNTIL_USED_COMPONENTS
                    )
            );
        return context.getPackageManager()
                .getPackageArchiveInfo(
                    zipPath,
                    PackageManager.GET_PERMISSIONS
                    | PackageManager.GET_META_DATA
                    | PackageManager.GET_RECEIVERS
                    | PackageManager.GET_SERVICES
                    | PackageManager.GET_PROVIDERS
                    | PackageManager.GET_ACTIVITIES
                    | PackageManager.MATCH_DISABLED_COMPONENTS
                    | PackageManager.MATCH_DISABLED_UNTIL_USED_COMPONENTS
                );
    }

    /**
     * Flags of 0 ask only for the basic package fields.
     */
    public static PackageInfo getOwnPackageInfo(PackageManager pm,
                                                Context context) throws PackageManager.NameNotFoundException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            return pm.getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(0L));
        return pm.getPackageInfo(context.getPackageName(), 0);
    }

    /**
     * The int flags are widened to long for PackageInfoFlags on SDK 33 and up. Below that the int
     * overload is used.
     */
    public static PackageInfo getPackageInfoFlags(Context context, int flags) throws PackageManager.NameNotFoundException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            return context.getPackageManager()
                    .getPackageInfo(
                            context.getPackageName(),
                            PackageManager.PackageInfoFlags.of(flags)
                    );

        return context.getPackageManager().getPackageInfo(
                context.getPackageName(),
                flags
        );
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is and the
        // declared return value is never produced.
        throw (T) thrown;
    }
}
