/*
 * Key and value are plain fields with getters and setters, but the language is stored as a
 * b_2<Language> that setLanguage gets from FlowManager for the Language class; a null language
 * skips FlowManager and clears the field. No getter exposes the language.
 */
package com.zalrira.pharo.android.base.model.db;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.container.b_2;

/**
 * One UI label of a language: its key and text, a row of the Label table (LabelAdapter), keyed by
 * the language's locale and the key.
 */
public class Label extends BaseModel {

    b_2<Language> language;

    String key;

    String value;

    public Label() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setLanguage(Language language) {
        this.language = language != null ? FlowManager.c(Language.class).Z(language) : null;
    }
}
