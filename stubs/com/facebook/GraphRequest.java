package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the Facebook Graph API, which can't be had here: it serves the photos of a folder
 * on this machine, named by the system property facebook.photos.dir. Each sub-folder is an album
 * (/me/albums, /ALBUM/photos) and the images directly in the folder are the user's tagged photos
 * (/me/photos). Photos are listed by file name, "limit" at a time, and the "after" cursor is the
 * index of the next photo; their URLs are file URLs. A folder that can't be read answers an error.
 */
public final class GraphRequest {
    public static final String PHOTOS_DIR_PROPERTY = "facebook.photos.dir";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String graphPath;
    private final Callback callback;
    private Bundle parameters = new Bundle();

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private GraphRequest(String graphPath, Callback callback) {
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public static GraphRequest newGraphPathRequest(AccessToken accessToken, String graphPath, Callback callback) {
        return new GraphRequest(graphPath, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void setVersion(String version) {
    }

    /** Answers off the main thread; the callback runs on the main thread. */
    public void executeAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final GraphResponse response = answer();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCompleted(response);
                    }
                });
            }
        }).start();
    }

    /** Answers on the calling thread, which also runs the callback. */
    public GraphResponse executeAndWait() {
        GraphResponse response = answer();
        callback.onCompleted(response);
        return response;
    }

    private GraphResponse answer() {
        String root = System.getProperty(PHOTOS_DIR_PROPERTY);
        if (AccessToken.getCurrentAccessToken() == null || root == null) {
            return error("Not signed in, or no photo folder set (" + PHOTOS_DIR_PROPERTY + ")");
        }
        try {
            if (graphPath.equals("/me/albums")) {
                return albums(new File(root));
            }
            if (graphPath.equals("/me/photos")) {
                return photos(new File(root));
            }
            String[] parts = graphPath.split("/");
            if (parts.length == 3 && parts[2].equals("photos")) {
                return photos(new File(root, parts[1]));
            }
            return error("Unknown path " + graphPath);
        } catch (JSONException e) {
            return error(e.getMessage());
        }
    }

    private static GraphResponse error(String message) {
        return new GraphResponse(null, new FacebookRequestError(message));
    }

    private static GraphResponse albums(File root) throws JSONException {
        File[] folders = root.listFiles();
        if (folders == null) {
            return error("Can't read " + root);
        }
        Arrays.sort(folders);
        JSONArray data = new JSONArray();
        for (File folder : folders) {
            List<File> images = images(folder);
            if (folder.isDirectory() && images != null) {
                JSONObject album = new JSONObject().put("id", folder.getName()).put("name", folder.getName())
                        .put("count", images.size()).put("type", "normal");
                if (!images.isEmpty()) {
                    album.put("cover_photo", new JSONObject().put("id", images.get(0).getName())
                            .put("picture", url(images.get(0))));
                }
                data.put(album);
            }
        }
        return new GraphResponse(new JSONObject().put("data", data), null);
    }

    private GraphResponse photos(File folder) throws JSONException {
        List<File> images = images(folder);
        if (images == null) {
            return error("Can't read " + folder.getName());
        }
        int limit = Integer.parseInt(parameters.getString("limit", "25"));
        int start = Integer.parseInt(parameters.getString("after", "0"));
        int end = Math.min(images.size(), start + limit);
        JSONArray data = new JSONArray();
        for (File image : images.subList(Math.min(start, end), end)) {
            data.put(new JSONObject().put("id", image.getName()).put("picture", url(image))
                    .put("images", new JSONArray().put(new JSONObject().put("source", url(image)))));
        }
        JSONObject paging = new JSONObject().put("cursors", new JSONObject().put("after", Integer.toString(end)));
        if (end < images.size()) {
            paging.put("next", graphPath + "?after=" + end);
        }
        return new GraphResponse(new JSONObject().put("data", data).put("paging", paging), null);
    }

    /** The images in folder by name, or null when it can't be read. */
    private static List<File> images(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return null;
        }
        Arrays.sort(files);
        List<File> images = new ArrayList<File>();
        for (File file : files) {
            if (file.isFile() && file.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp)")) {
                images.add(file);
            }
        }
        return images;
    }

    private static String url(File file) {
        return file.toURI().toString();
    }
}
