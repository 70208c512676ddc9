/*
 * Resolves the PNG files that belong to one image in the same directory. A name is first reduced
 * to a base by stripping the "_alter_org" and "_alter" suffixes, and for the prefix methods also
 * ".png" and the crop, alpha and origin prefixes. The name is then rebuilt with the wanted suffix
 * or prefix. The priority methods check the disk in the order "_alter_org", then "_alter", then
 * the plain name, while the path getters only build names. Everything is static and shares nothing
 * but the constants.
 */
package com.altarel.base.pages.mask.utils;

import android.util.Log;

import java.io.File;

public class NftMaterialUtils {
    private static final String TAG = NftMaterialUtils.class.getSimpleName();

    /**
     * ALTER is contained in ALTER_ORG, so every strip removes ALTER_ORG before ALTER; in the other
     * order "cat_alter_org" would leave "cat_org".
     */
    public final static String ALTER = "_alter";
    public final static String ALTER_ORG = "_alter_org";

    public final static String PREFIX_CROP = "crop";
    public final static String PREFIX_ALPHA = "alpha";
    public final static String PREFIX_ORG = "origin";

    /**
     * 根据参考图，得到优先使用的文件（_alter_org > _alter > 参考图）
     */
    public static File getPriorityFileByRefer(String referFilePath) {
        Log.d(TAG, "getPriorityFileByRefer " + referFilePath);
        File referFile = new File(referFilePath);
        // replaceAll takes a regex and drops every ".png" occurrence, not only a trailing
        // extension.
        String referFileName = referFile.getName().replaceAll("\\.png", "");
        Log.d(TAG, "referFileName " + referFileName);
        File targetFile = null;
        // A name already carrying "_alter_org" is the top-priority variant itself, so no sibling
        // lookup is done.
        if (referFileName.contains(ALTER_ORG)) {
            targetFile = referFile;
        } else {
            //把alter 替换掉
            String rawName = referFileName.replaceAll(ALTER_ORG, "").replaceAll(ALTER, "");
            Log.d(TAG, "rawName " + rawName);
            // The parent is dereferenced below, so referFilePath must include a directory part.
            File parentFile = new File(referFilePath).getParentFile();
            File alterOrg = new File(parentFile.getAbsolutePath(), rawName + ALTER_ORG + ".png");
            Log.d(TAG, "alterOrg: " + alterOrg.getAbsolutePath());
            if (alterOrg.exists()) {
                targetFile = alterOrg;
            } else {
                File alter = new File(parentFile.getAbsolutePath(), rawName + ALTER + ".png");
                if (alter.exists()) {
                    targetFile = alter;
                }
            }
        }

        // When neither variant exists on disk, the reference path is returned even if that file is
        // missing too.
        if (targetFile == null) {
            targetFile = new File(referFilePath);
        }
        return targetFile;
    }

    /**
     * 按前缀获取优先使用的图片文件
     * @param prefix
     * PREFIX_ALPHA
     * PREFIX_CROP
     */
    public static File getPriorityFileWithPrefix(String filePath, String prefix) {
        File referFile = new File(filePath);
        File parentFile = new File(filePath).getParentFile();
        // Suffixes, the extension and the known prefixes are removed wherever they occur in the
        // name. For example, "crop3_alter.png" with prefix "alpha" yields index "3" and the
        // candidates "alpha3_alter_org.png", "alpha3_alter.png" and "alpha3.png".
        String nameIndex = referFile
                .getName()
                .replaceAll(ALTER_ORG, "")
                .replaceAll(ALTER, "")
                .replaceAll("\\.png", "")
                .replaceAll(PREFIX_CROP, "")
                .replaceAll(PREFIX_ALPHA, "")
                .replaceAll(PREFIX_ORG, "");

        Log.d(TAG, "nameIndex " + nameIndex + " prefix: " + prefix);
        //获取目标文件
        String targetAlterOrgName = prefix + nameIndex + ALTER_ORG + ".png";
        String targetAlterName = prefix + nameIndex + ALTER + ".png";
        String targetOrgName =   prefix + nameIndex + ".png";
        Log.d(TAG, "targetAlterOrgName: " + targetAlterOrgName + " targetAlterName: " + targetAlterName + " targetOrgName:" + targetOrgName);

        File targetAlterFileOrg = new File(parentFile, targetAlterOrgName);
        if (targetAlterFileOrg.exists()) {
            return targetAlterFileOrg;
        }

        File targetAlterFile = new File(parentFile, targetAlterName);
        if (targetAlterFile.exists()) {
            return targetAlterFile;
        }

        // The plain prefixed file is returned without an existence check.
        return new File(parentFile, targetOrgName);

    }

    /**
     * Uses the same name reduction as getPriorityFileWithPrefix, but always returns the plain
     * prefixed name and never touches the disk.
     */
    public static File getOriginalFileWithPrefix(String filePath, String prefix) {
        File referFile = new File(filePath);
        File parentFile = new File(filePath).getParentFile();
        String nameIndex = referFile
                .getName()
                .replaceAll(ALTER_ORG, "")
                .replaceAll(ALTER, "")
                .replaceAll("\\.png", "")
                .replaceAll(PREFIX_CROP, "")
                .replaceAll(PREFIX_ALPHA, "")
                .replaceAll(PREFIX_ORG, "");


        String  targetOrgName =   prefix + nameIndex + ".png";
        return new File(parentFile, targetOrgName);
    }

    //_alter_org
    public static String getAlterOrgFilePath(String referFilePath) {
        // Only the variant suffixes are stripped and prefixes are kept, so ".../crop3_alter.png"
        // maps to ".../crop3_alter_org.png"; no existence check is made.
        String rawName = new File(referFilePath).getName()
                .replaceAll("\\.png", "")
                .replaceAll(ALTER_ORG, "")
                .replaceAll(ALTER, "");
        File parentFile = new File(referFilePath).getParentFile();
        File alterOrg = new File(parentFile, rawName + ALTER_ORG + ".png");
        Log.d(TAG, "getAlterOrgFilePath referFilePath: " + referFilePath + " -> " + alterOrg.getAbsolutePath());
        return alterOrg.getAbsolutePath();
    }

    //_alter
    public static String getAlterFilePath(String referFilePath) {
        String rawName = new File(referFilePath).getName()
                .replaceAll("\\.png", "")
                .replaceAll(ALTER_ORG, "")
                .replaceAll(ALTER, "");

        // The path is built the same way with the "_alter" suffix, so "a_alter_org.png" gives
        // "a_alter.png".
        File parentFile = new File(referFilePath).getParentFile();
        File alterOrg = new File(parentFile, rawName + ALTER + ".png");
        Log.d(TAG, "getAlterFilePath referFilePath: " + referFilePath + " -> " + alterOrg.getAbsolutePath());
        return alterOrg.getAbsolutePath();
    }
}
