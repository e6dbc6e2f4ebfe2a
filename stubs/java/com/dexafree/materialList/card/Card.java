// Replacement for the material card list library's card (the served version has another API): a tag and the provider that draws it.
package com.dexafree.materialList.card;

import android.content.Context;

public class Card {
    private final Object tag;
    private final CardProvider provider;

    private Card(Builder builder) {
        tag = builder.tag;
        provider = builder.provider;
    }

    public Object getTag() {
        return tag;
    }

    public CardProvider getProvider() {
        return provider;
    }

    public static class Builder {
        private Object tag;
        private CardProvider provider;

        public Builder(Context context) {
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public <T extends CardProvider> T withProvider(T provider) {
            this.provider = provider;
            provider.setBuilder(this);
            return provider;
        }

        public Card build() {
            return new Card(this);
        }
    }
}
