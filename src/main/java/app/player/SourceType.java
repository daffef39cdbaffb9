/*
 * Enumerates four source kinds, with ordinals in declaration order starting at URL.
 */
package app.player;

public enum SourceType {
    URL, RAW, ASSETS, FILE_PATH
}
