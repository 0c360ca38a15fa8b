/*
 * Serves as the value key for the play-now game list. equals and hashCode use both the variant and
 * the hi-lo flag, so one variant with and without hi-lo gives two entries. A saved choice matches
 * a fresh instance built from table data.
 */
package com.melsaro.mobilepoker.ui.lobby.playnow.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * A play-now game: a variant, split hi-lo or not.
 */
public class GameType implements Serializable {
    private final int variant;
    private final boolean hiLo;

    public GameType(int variant, boolean hiLo) {
        this.variant = variant;
        this.hiLo = hiLo;
    }

    public int getVariant() {
        return variant;
    }

    public boolean isHiLo() {
        return hiLo;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GameType)) return false;
        GameType other = (GameType) o;
        return variant == other.variant && hiLo == other.hiLo;
    }

    @Override
    public int hashCode() {
        return Objects.hash(variant, hiLo);
    }
}
