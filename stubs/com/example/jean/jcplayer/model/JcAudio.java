// Stand-in for jcplayer (com.example.jean.jcplayer), which no registry here serves: one track of a
// playlist, a title and where it plays from (a file path or a URL).
package com.example.jean.jcplayer.model;

import app.player.SourceType;

public class JcAudio {

    private final String title;
    private final String path;
    private final SourceType origin;

    public JcAudio(String title, String path, SourceType origin) {
        this.title = title;
        this.path = path;
        this.origin = origin;
    }

    /**
     * The library also creates tracks from raw resources and assets; here only paths and URLs.
     */
    public static JcAudio createFromFilePath(String title, String filePath) {
        return new JcAudio(title, filePath, SourceType.FILE_PATH);
    }

    public static JcAudio createFromURL(String title, String url) {
        return new JcAudio(title, url, SourceType.URL);
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public SourceType getOrigin() {
        return origin;
    }
}
