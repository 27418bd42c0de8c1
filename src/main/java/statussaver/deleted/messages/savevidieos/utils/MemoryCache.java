/*
 * Holds process-wide, in-memory lists of status and WhatsApp media plus one fake-chat item, so
 * different parts of the app can share them. All data sits in static fields, so every instance,
 * including the one from getInstance, sees the same values. Each getter and setter swaps a
 * reference under a lock object; the lists themselves are handed out as stored, not copied.
 * getWafiles and getWafilesvideo fail with an exception when their list is unset, while the other
 * getters return null.
 */
package statussaver.deleted.messages.savevidieos.utils;

import androidx.annotation.Keep;

import androidx.documentfile.provider.DocumentFile;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.ads2.VideoFileDetail;

import models.MediaFileInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.util.ArrayList;

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.ChatItem;

@Keep
public final class MemoryCache {
    /**
     * Created on the first Companion.getInstance call and reused after that.
     */
    private static MemoryCache sAppMemoryCache;
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Raw list: setProfile accepts any ArrayList, and getProfile casts it unchecked, so element
     * types are not checked until the elements are used.
     */
    @Nullable
    private static ArrayList mProfile;
    @NotNull
    private static final Object profileLock = new Object();

    @Nullable
    private static ChatItem mChatItem;
    @NotNull
    private static final Object chatLock = new Object();

    @Nullable
    private static ArrayList<File> mWhatsAppFiles;
    @NotNull
    private static final Object mWhatsAppFilesLock = new Object();


    @Nullable
    private static ArrayList<VideoFileDetail> mWhatsAppVideoFiles;
    @NotNull
    private static final Object mWhatsAppVideoFilesLock = new Object();

    @Nullable
    private static ArrayList<DocumentFile> mStatusVidUris;
    /**
     * Guards the two status image fields (mStatusImgFiles and mStatusImgUris), not mStatusVidUris
     * declared just above.
     */
    @NotNull
    private static final Object statusImagesLock = new Object();


    @Nullable
    private static ArrayList<File> mStatusImgFiles;
    /**
     * Guards the two status video fields (mStatusVidUris and mStatusVidFiles), not mStatusImgFiles
     * declared just above.
     */
    @NotNull
    private static final Object statusVidLock = new Object();

    @Nullable
    private static ArrayList<DocumentFile> mStatusImgUris;
    @Nullable
    private static ArrayList<File> mStatusVidFiles;


    private MemoryCache() {
    }

    @NotNull
    public static MemoryCache getInstance() {
        return Companion.getInstance();
    }

    /**
     * Marker-taking constructor that lets Companion reach the private constructor; the marker is
     * ignored.
     */
    public MemoryCache(DefaultConstructorMarker marker) {
        this();
    }

    @Nullable
    public final ArrayList<DocumentFile> getWaUrisStatusVids() {
        ArrayList uris;
        // The lock covers only reading the reference. The caller gets the stored list itself, so
        // any change it makes is visible to every other reader without locking.
        synchronized(statusVidLock) {
            uris = mStatusVidUris;
        }

        return uris;
    }

    public final void setWaUrisStatusVids(@org.jetbrains.annotations.Nullable ArrayList<DocumentFile> mStatusVidUris) {
        synchronized(statusVidLock) {
            MemoryCache.mStatusVidUris = mStatusVidUris;
        }
    }


    @Nullable
    public final ArrayList<File> getWafilesStatusVids() {
        ArrayList files;
        synchronized(statusVidLock) {
            files = mStatusVidFiles;
        }

        return files;
    }

    public final void setWafilesStatusVids(@Nullable ArrayList<File> whatsappStatusFiles) {
        synchronized(statusVidLock) {
            MemoryCache.mStatusVidFiles = whatsappStatusFiles;
        }
    }

    @Nullable
    public final ArrayList<File> getWafilesStatusImages() {
        ArrayList files;
        synchronized(statusImagesLock) {
            files = mStatusImgFiles;
        }

        return files;
    }

    public final void setWafilesStatusImages(@Nullable ArrayList wafilesstatuimages) {
        synchronized(statusImagesLock) {
            mStatusImgFiles = wafilesstatuimages;
        }
    }

    @Nullable
    public final ArrayList<DocumentFile> getWafilesStatusImagesURIs() {
        ArrayList uris;
        synchronized(statusImagesLock) {
            uris = mStatusImgUris;
        }

        return uris;
    }

    public final void setWafilesStatusImagesURIs(@Nullable ArrayList wauriimage) {
        synchronized(statusImagesLock) {
            mStatusImgUris = wauriimage;
        }
    }

    @NotNull
    public final ArrayList<File> getWafiles() {
        ArrayList files;
        synchronized(mWhatsAppFilesLock) {
            files = mWhatsAppFiles;
            // Throws when setWafiles was never called or was given null, instead of returning null
            // like most getters here.
            Intrinsics.checkNotNull((Object)files);
        }

        return files;
    }

    public final void setWafiles(@Nullable ArrayList whatsappImageFiles) {
        synchronized(mWhatsAppFilesLock) {
            mWhatsAppFiles = whatsappImageFiles;
        }
    }

    @NotNull
    public final ArrayList<VideoFileDetail> getWafilesvideo() {
        ArrayList videos;
        synchronized(mWhatsAppVideoFilesLock) {
            videos = mWhatsAppVideoFiles;
            // Same rule as getWafiles: an unset or null video list throws.
            Intrinsics.checkNotNull((Object)videos);
        }

        return videos;
    }

    public final void setWafilesvideo(@Nullable ArrayList wafilesVideo) {
        synchronized(mWhatsAppVideoFilesLock) {
            MemoryCache.mWhatsAppVideoFiles = wafilesVideo;
        }
    }


    @Nullable
    public final ArrayList<MediaFileInfo> getProfile() {
        ArrayList profile;
        synchronized(profileLock) {
            profile = mProfile;
        }

        // Unchecked cast from the raw list; a wrong element type surfaces only where an element is
        // used.
        return (ArrayList<MediaFileInfo>) profile;
    }

    public final void setProfile(@org.jetbrains.annotations.Nullable ArrayList profile) {
        synchronized(profileLock) {
            mProfile = profile;
        }
    }

    @Nullable
    public final ChatItem getChatItem() {
        ChatItem chatItem;
        synchronized(chatLock) {
            chatItem = mChatItem;
        }

        return chatItem;
    }

    public final void setChatItem(@Nullable ChatItem chatItem) {
        synchronized(chatLock) {
            MemoryCache.mChatItem = chatItem;
        }
    }

    /**
     * Mirrors a Kotlin companion object; getInstance on the outer class delegates to it.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        @NotNull
        public final MemoryCache getInstance() {
            // The first call creates the instance and later calls return the same object, so state
            // set through any instance is the same everywhere.
            if (MemoryCache.sAppMemoryCache == null) {
                MemoryCache.sAppMemoryCache = new MemoryCache(null);
            }

            MemoryCache cache = MemoryCache.sAppMemoryCache;
            Intrinsics.checkNotNull((Object)cache);

            return cache;
        }

    }
}
