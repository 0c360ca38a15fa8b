/*
 * Groups a tournament id with four lists read from one details reply. Each list starts empty, so a
 * reply missing a key still yields an iterable list. The three nested classes each map one entry
 * of players, blind levels or tables and hold no logic of their own. Prizes are plain longs with
 * no wrapper type.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The details of one tournament: its players with their chips (0 chips: out), the prizes by
 * place, the blind levels and the tables in play.
 */
public class TournamentInformationData {
    @JsonProperty("IdTournament")
    int idTournament;
    @JsonProperty("Players")
    List<Players> players = new ArrayList<>();
    @JsonProperty("Prizes")
    List<Long> prizes = new ArrayList<>();
    @JsonProperty("BlindLevels")
    List<BlindLevel> blindLevels = new ArrayList<>();
    @JsonProperty("Tables")
    List<Table> tables = new ArrayList<>();

    public int getIdTournament() {
        return idTournament;
    }

    /**
     * Returns the Players list as held, not a copy.
     */
    public List<Players> getPlayerDatas() {
        return players;
    }

    public List<Long> getPrizes() {
        return prizes;
    }

    public List<BlindLevel> getBlindLevels() {
        return blindLevels;
    }

    public List<Table> getTables() {
        return tables;
    }

    /**
     * One player entry; the chip count is a long, in the same type as the blind amounts.
     */
    public static class Players {
        @JsonProperty("IdPlayer")
        int idPlayer;
        @JsonProperty("Name")
        String name;
        @JsonProperty("NbChips")
        long nbChips;

        public int getIdPlayer() {
            return idPlayer;
        }

        public String getName() {
            return name;
        }

        public long getNbChips() {
            return nbChips;
        }
    }

    /**
     * One level of the structure. Small blind, big blind and ante are separate longs, so the big
     * blind need not be twice the small, unlike RingSummariesData.calculateBigBlind.
     */
    public static class BlindLevel {
        @JsonProperty("Level")
        int level;
        @JsonProperty("SmallBlind")
        long smallBlind;
        @JsonProperty("BigBlind")
        long bigBlind;
        @JsonProperty("Ante")
        long ante;
        @JsonProperty("Minutes")
        int minutes;

        public int getLevel() {
            return level;
        }

        public long getSmallBlind() {
            return smallBlind;
        }

        public long getBigBlind() {
            return bigBlind;
        }

        public long getAnte() {
            return ante;
        }

        public int getMinutes() {
            return minutes;
        }
    }

    /**
     * One table in play, with its id and seated player count.
     */
    public static class Table {
        @JsonProperty("IdTable")
        int idTable;
        @JsonProperty("NbPlayers")
        int nbPlayers;

        public int getIdTable() {
            return idTable;
        }

        public int getNbPlayers() {
            return nbPlayers;
        }
    }
}
