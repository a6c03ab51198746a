package com.quavizo.mvplib.utils.text;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * 字体管理类
 * <p>
 * Each asset font is created once and reused.
 */
public class FontManager {

    private static FontManager instance;

    private final AssetManager mAssetManager;
    private final Map<String, Typeface> mFonts = new HashMap<>();

    private FontManager(AssetManager assetManager) {
        mAssetManager = assetManager;
    }

    public static FontManager getInstance(AssetManager assetManager) {
        if (instance == null) {
            instance = new FontManager(assetManager);
        }
        return instance;
    }

    /**
     * @param path a path in the assets folder; a leading "assets/" (as in the apk) is dropped,
     *             since AssetManager paths start below it
     */
    public Typeface getFont(String path) {
        if (path.startsWith("assets/")) {
            path = path.substring("assets/".length());
        }
        Typeface font = mFonts.get(path);
        if (font == null) {
            font = Typeface.createFromAsset(mAssetManager, path);
            mFonts.put(path, font);
        }
        return font;
    }

}
