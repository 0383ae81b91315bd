/*
 * Process-wide registry of module factories, plus a builder for the PDF screen. registerFactories
 * fills the list with the article module first and the app-switch module second. getFactories
 * returns that same list, which stays empty until registerFactories has run.
 */
package fr.zenberel.modules.common.config;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import fr.zenberel.modules.appswitch.AppSwitchModuleFactory;
import fr.zenberel.modules.article.ArticleModuleFactory;
import fr.zenberel.modules.common.BaseModuleFactory;
import fr.zenberel.modules.common.ui.PdfFragment;

/**
 * The modules that the app holds, in the order the launcher asks them for a screen.
 */
public class Config {

    private static final Config instance = new Config();

    private final List<BaseModuleFactory> factories = new ArrayList<>();

    public static Config getInstance() {
        return instance;
    }

    public void registerFactories() {
        // Clearing first means a repeated call rebuilds the list rather than adding each factory
        // again.
        factories.clear();
        factories.add(new ArticleModuleFactory());
        factories.add(new AppSwitchModuleFactory());
    }

    public List<BaseModuleFactory> getFactories() {
        // Returns the live list, not a copy: a caller that changes it changes it for every later
        // reader.
        return factories;
    }

    /** A screen titled name that shows the document at link. */
    public static Fragment getPdf(String name, String link) {
        // Name and link travel as fragment arguments under PdfFragment's keys, so they survive the
        // fragment being recreated.
        Bundle args = new Bundle();
        args.putString(PdfFragment.NAME_ARG, name);
        args.putString(PdfFragment.LINK_ARG, link);
        PdfFragment fragment = new PdfFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
