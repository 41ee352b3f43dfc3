/*
 * Stand-in for com.google.firebase.appindexing.Indexable (Firebase App Indexing), which no registry here
 * serves. An indexable shows the name, description and URL the builder was given.
 */
package com.google.firebase.appindexing;

public interface Indexable {

    class Builder {
        private String name;
        private String description;
        private String url;

        public Builder() {
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Indexable build() {
            final String text = "Indexable[" + name + ", " + description + ", " + url + "]";
            return new Indexable() {
                @Override public String toString() { return text; }
            };
        }
    }
}
