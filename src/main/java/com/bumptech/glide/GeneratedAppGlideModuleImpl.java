/*
 * Forwards Glide's setup to the app's FreeCourseGlideModule. Options, components and manifest
 * parsing all come from that one module, no library module is excluded, and every RequestManager
 * Glide builds is an ImageRequestManager. The class sits in Glide's own package because
 * getExcludedModuleClasses and getRequestManagerFactory are package-private in
 * GeneratedAppGlideModule, and only a class in the same package can override them.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.melsanor.bit16.freecourse.image.FreeCourseGlideModule;
import com.melsanor.bit16.freecourse.image.ImageRequestManager;

import java.util.Collections;
import java.util.Set;

/**
 * Hand-written in place of the glue Glide's annotation processor would generate (no processor runs).
 * Glide.initializeGlide finds this class by name: it hands on the app's module and makes every
 * RequestManager an ImageRequestManager, which GlideHelper.with casts to.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Created with this object, so every forwarded call reaches the same module instance.
     */
    private final FreeCourseGlideModule appGlideModule = new FreeCourseGlideModule();

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return ImageRequestManager::new;
    }
}
