/*
 * Part of the stand-in for the app's backend (stubs/server), which can't be had: the games the app
 * names (juego ids), their draw days, their bet rules and prices, and the results and prize table the
 * stand-in uses. The prize table is the stand-in's own, plain and fixed; it is not the real games'.
 */
package com.cydabex.stubs.server;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.TreeSet;

final class Games {

    static final ZoneId ZONE = ZoneId.of("Europe/Madrid");

    static final class Game {
        final String id;
        final String nombre;
        /** Price of one bet on one draw, in cents (for décimo games: one décimo). */
        final long betCents;
        final int numbers, min, max;
        final int extras, extraMin, extraMax;
        final long jokerCents;
        final boolean decimo;
        final DayOfWeek[] days;
        /** Prize in cents by count of main numbers hit (index = hits), before extras. */
        final long[] prizeByHits;
        final long jackpotCents;

        Game(String id, String nombre, long betCents, int numbers, int min, int max, int extras, int extraMin, int extraMax,
             long jokerCents, boolean decimo, long[] prizeByHits, long jackpotCents, DayOfWeek... days) {
            this.id = id;
            this.nombre = nombre;
            this.betCents = betCents;
            this.numbers = numbers;
            this.min = min;
            this.max = max;
            this.extras = extras;
            this.extraMin = extraMin;
            this.extraMax = extraMax;
            this.jokerCents = jokerCents;
            this.decimo = decimo;
            this.prizeByHits = prizeByHits;
            this.jackpotCents = jackpotCents;
            this.days = days;
        }
    }

    static final List<Game> ALL = List.of(
            new Game("PRIMITIVA", "La Primitiva", 100, 6, 1, 49, 0, 0, 0, 100, false,
                    new long[]{0, 0, 0, 800, 5000, 100000, 0}, 300000000,
                    DayOfWeek.MONDAY, DayOfWeek.THURSDAY, DayOfWeek.SATURDAY),
            new Game("BONOLOTO", "Bonoloto", 50, 6, 1, 49, 0, 0, 0, 0, false,
                    new long[]{0, 0, 0, 400, 2500, 50000, 0}, 50000000,
                    DayOfWeek.MONDAY, DayOfWeek.TUESDAY, DayOfWeek.WEDNESDAY, DayOfWeek.THURSDAY, DayOfWeek.FRIDAY, DayOfWeek.SATURDAY),
            new Game("EUROMILLONES", "Euromillones", 250, 5, 1, 50, 2, 1, 12, 0, false,
                    new long[]{0, 0, 400, 1200, 15000, 2500000}, 1700000000,
                    DayOfWeek.TUESDAY, DayOfWeek.FRIDAY),
            new Game("GORDO_PRIMITIVA", "El Gordo de la Primitiva", 150, 5, 1, 54, 1, 0, 9, 0, false,
                    new long[]{0, 0, 300, 1500, 20000, 10000000}, 500000000,
                    DayOfWeek.SUNDAY),
            new Game("EURODREAMS", "EuroDreams", 250, 6, 1, 40, 1, 1, 5, 0, false,
                    new long[]{0, 0, 250, 1000, 5000, 100000, 2000000}, 2000000,
                    DayOfWeek.MONDAY, DayOfWeek.THURSDAY),
            new Game("LOTERIA_NACIONAL", "Lotería Nacional", 600, 5, 0, 9, 0, 0, 0, 0, true,
                    new long[0], 6000000,
                    DayOfWeek.SATURDAY));

    static Game byId(String id) {
        for (Game g : ALL) {
            if (g.id.equalsIgnoreCase(id)) {
                return g;
            }
        }
        return null;
    }

    /** The next draw dates (21:30, Madrid time) of a game strictly after the given instant. */
    static List<Long> nextDates(Game g, long afterMillis, int count) {
        List<Long> out = new ArrayList<>();
        ZonedDateTime after = ZonedDateTime.ofInstant(java.time.Instant.ofEpochMilli(afterMillis), ZONE);
        LocalDate day = after.toLocalDate();
        while (out.size() < count) {
            for (DayOfWeek d : g.days) {
                if (day.getDayOfWeek() == d) {
                    ZonedDateTime at = day.atTime(21, 30).atZone(ZONE);
                    if (at.isAfter(after)) {
                        out.add(at.toInstant().toEpochMilli());
                    }
                }
            }
            day = day.plusDays(1);
        }
        return out;
    }

    /** The last draw dates of a game at or before the given instant, newest first. */
    static List<Long> pastDates(Game g, long beforeMillis, int count) {
        List<Long> out = new ArrayList<>();
        ZonedDateTime before = ZonedDateTime.ofInstant(java.time.Instant.ofEpochMilli(beforeMillis), ZONE);
        LocalDate day = before.toLocalDate();
        while (out.size() < count) {
            for (DayOfWeek d : g.days) {
                if (day.getDayOfWeek() == d) {
                    ZonedDateTime at = day.atTime(21, 30).atZone(ZONE);
                    if (!at.isAfter(before)) {
                        out.add(at.toInstant().toEpochMilli());
                    }
                }
            }
            day = day.minusDays(1);
        }
        return out;
    }

    /**
     * The result of a draw, drawn from a generator seeded with the draw's id (so a draw's result is
     * the same whenever it is computed): the main numbers, then the extras; for décimo games one
     * five-digit number.
     */
    static Result draw(Game g, long drawId) {
        Random r = new Random(drawId * 7919L + g.id.hashCode());
        if (g.decimo) {
            return new Result(String.format("%05d", r.nextInt(100000)), List.of(), List.of());
        }
        return new Result(null, pick(r, g.numbers, g.min, g.max), pick(r, g.extras, g.extraMin, g.extraMax));
    }

    static List<Integer> pick(Random r, int count, int min, int max) {
        TreeSet<Integer> s = new TreeSet<>();
        while (s.size() < count) {
            s.add(min + r.nextInt(max - min + 1));
        }
        return new ArrayList<>(s);
    }

    static final class Result {
        final String number;
        final List<Integer> main;
        final List<Integer> extras;

        Result(String number, List<Integer> main, List<Integer> extras) {
            this.number = number;
            this.main = main;
            this.extras = extras;
        }

        String text() {
            if (number != null) {
                return number;
            }
            StringBuilder sb = new StringBuilder(Bet.join(main));
            if (!extras.isEmpty()) {
                sb.append(" + ").append(Bet.join(extras));
            }
            return sb.toString();
        }
    }

    /** One bet: the main numbers and extras chosen, or one décimo number. */
    static final class Bet {
        final List<Integer> main;
        final List<Integer> extras;
        final String number;

        Bet(List<Integer> main, List<Integer> extras, String number) {
            this.main = main;
            this.extras = extras;
            this.number = number;
        }

        static String join(List<Integer> l) {
            StringBuilder sb = new StringBuilder();
            for (Integer i : l) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(String.format("%02d", i));
            }
            return sb.toString();
        }

        String text() {
            if (number != null) {
                return number;
            }
            return extras.isEmpty() ? join(main) : join(main) + " + " + join(extras);
        }
    }

    /** Checks a bet against the game's rules; returns null when it is valid, else why not. */
    static String invalid(Game g, Bet b) {
        if (g.decimo) {
            return b.number != null && b.number.matches("\\d{5}") ? null : "a décimo number has five digits";
        }
        if (b.main.size() != g.numbers || new TreeSet<>(b.main).size() != g.numbers) {
            return g.nombre + ": " + g.numbers + " different numbers per bet";
        }
        for (int n : b.main) {
            if (n < g.min || n > g.max) {
                return g.nombre + ": numbers from " + g.min + " to " + g.max;
            }
        }
        if (b.extras.size() != g.extras || new TreeSet<>(b.extras).size() != g.extras) {
            return g.nombre + ": " + g.extras + " extra numbers per bet";
        }
        for (int n : b.extras) {
            if (n < g.extraMin || n > g.extraMax) {
                return g.nombre + ": extra numbers from " + g.extraMin + " to " + g.extraMax;
            }
        }
        return null;
    }

    /**
     * The prize of one bet, in cents: every main number and extra hit counts; all hit is the
     * draw's jackpot; otherwise the table by main hits, doubled per extra hit. A décimo wins
     * 60,000 € on the exact number, 60 € on its last three digits, and its price back on the last
     * digit.
     */
    static long prize(Game g, Result res, Bet b, long jackpotCents) {
        if (g.decimo) {
            if (res.number.equals(b.number)) {
                return 6000000;
            }
            if (res.number.substring(2).equals(b.number.substring(2))) {
                return 6000;
            }
            return res.number.charAt(4) == b.number.charAt(4) ? g.betCents : 0;
        }
        int hits = 0;
        for (int n : b.main) {
            if (res.main.contains(n)) {
                hits++;
            }
        }
        int extraHits = 0;
        for (int n : b.extras) {
            if (res.extras.contains(n)) {
                extraHits++;
            }
        }
        if (hits == g.numbers && extraHits == g.extras) {
            return jackpotCents;
        }
        long p = g.prizeByHits[Math.min(hits, g.prizeByHits.length - 1)];
        return p << extraHits;
    }
}
