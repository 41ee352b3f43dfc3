/*
 * Part of the stand-in for the app's backend (stubs/server), which can't be had: the games the app
 * names (juego ids), their draw days, their bet rules and prices, and the results and prize table the
 * stand-in uses. The prize table is the stand-in's own, plain and fixed; it is not the real games'.
 */
package com.cydabex.stubs.server;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;

final class Games {

    static final ZoneId ZONE = ZoneId.of("Europe/Madrid");
    /** The time of every draw (Madrid time). */
    static final LocalTime DRAW_TIME = LocalTime.of(21, 30);

    static final class Game {
        final String id;
        final String nombre;
        /** Price of one bet on one draw, in cents (for décimo games: one décimo). */
        final long betCents;
        final int numbers, min, max;
        final int extras, extraMin, extraMax;
        /** What the game calls its extra numbers (the descriptor's extras label; null without extras). */
        final String extraLabel;
        final long jokerCents;
        final boolean decimo;
        final DayOfWeek[] days;
        /** Prize in cents by count of main numbers hit (index = hits), before extras. */
        final long[] prizeByHits;
        final long jackpotCents;

        Game(String id, String nombre, long betCents, int numbers, int min, int max, int extras, int extraMin, int extraMax,
             String extraLabel, long jokerCents, boolean decimo, long[] prizeByHits, long jackpotCents, DayOfWeek... days) {
            this.id = id;
            this.nombre = nombre;
            this.betCents = betCents;
            this.numbers = numbers;
            this.min = min;
            this.max = max;
            this.extras = extras;
            this.extraMin = extraMin;
            this.extraMax = extraMax;
            this.extraLabel = extraLabel;
            this.jokerCents = jokerCents;
            this.decimo = decimo;
            this.prizeByHits = prizeByHits;
            this.jackpotCents = jackpotCents;
            this.days = days;
        }
    }

    static final List<Game> ALL = List.of(
            new Game("PRIMITIVA", "La Primitiva", 100, 6, 1, 49, 0, 0, 0, null, 100, false,
                    new long[]{0, 0, 0, 800, 5000, 100000, 0}, 300000000,
                    DayOfWeek.MONDAY, DayOfWeek.THURSDAY, DayOfWeek.SATURDAY),
            new Game("BONOLOTO", "Bonoloto", 50, 6, 1, 49, 0, 0, 0, null, 0, false,
                    new long[]{0, 0, 0, 400, 2500, 50000, 0}, 50000000,
                    DayOfWeek.MONDAY, DayOfWeek.TUESDAY, DayOfWeek.WEDNESDAY, DayOfWeek.THURSDAY, DayOfWeek.FRIDAY, DayOfWeek.SATURDAY),
            new Game("EUROMILLONES", "Euromillones", 250, 5, 1, 50, 2, 1, 12, "Estrellas", 0, false,
                    new long[]{0, 0, 400, 1200, 15000, 2500000}, 1700000000,
                    DayOfWeek.TUESDAY, DayOfWeek.FRIDAY),
            new Game("GORDO_PRIMITIVA", "El Gordo de la Primitiva", 150, 5, 1, 54, 1, 0, 9, "Número clave", 0, false,
                    new long[]{0, 0, 300, 1500, 20000, 10000000}, 500000000,
                    DayOfWeek.SUNDAY),
            new Game("EURODREAMS", "EuroDreams", 250, 6, 1, 40, 1, 1, 5, "Sueño", 0, false,
                    new long[]{0, 0, 250, 1000, 5000, 100000, 2000000}, 2000000,
                    DayOfWeek.MONDAY, DayOfWeek.THURSDAY),
            new Game("LOTERIA_NACIONAL", "Lotería Nacional", 600, 5, 0, 9, 0, 0, 0, null, 0, true,
                    new long[0], 6000000,
                    DayOfWeek.SATURDAY));

    /**
     * The game the app plays from a generic descriptor (AllInfo.genericDescriptors: DescriptorJugarActivity, the
     * tickets' and results' descriptor rows): EuroDreams, the one the app's descriptor code names.
     */
    static final String GENERIC = "EURODREAMS";

    static Game byId(String id) {
        for (Game g : ALL) {
            if (g.id.equalsIgnoreCase(id)) {
                return g;
            }
        }
        return null;
    }

    /** A name of the stand-in's games (the numbers, the extras: given in Spanish) in English when English is asked. */
    static String name(String spanish, boolean en) {
        return en && spanish != null ? Map.of("Números", "Numbers", "Estrellas", "Stars", "Número clave", "Key number", "Sueño", "Dream")
                .getOrDefault(spanish, spanish) : spanish;
    }

    /** A prize category's place as the language writes it: 1ª in Spanish, 1st in English. */
    static String ordinal(int n, boolean en) {
        return n + (!en ? "ª" : n % 100 / 10 == 1 || n % 10 == 0 || n % 10 > 3 ? "th" : new String[] {"st", "nd", "rd"}[n % 10 - 1]);
    }

    /** The next draw dates (21:30, Madrid time) of a game strictly after the given instant. */
    static List<Long> nextDates(Game g, long afterMillis, int count) {
        List<Long> out = new ArrayList<>();
        ZonedDateTime after = ZonedDateTime.ofInstant(java.time.Instant.ofEpochMilli(afterMillis), ZONE);
        LocalDate day = after.toLocalDate();
        while (out.size() < count) {
            for (DayOfWeek d : g.days) {
                if (day.getDayOfWeek() == d) {
                    ZonedDateTime at = day.atTime(DRAW_TIME).atZone(ZONE);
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
                    ZonedDateTime at = day.atTime(DRAW_TIME).atZone(ZONE);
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
     * the same whenever it is computed): the main numbers, then the extras; for décimo games the
     * five-digit number of the first prize, then the second prize's.
     */
    static Result draw(Game g, long drawId) {
        Random r = new Random(drawId * 7919L + g.id.hashCode());
        if (g.decimo) {
            return decimo(String.format("%05d", r.nextInt(100000)), r);
        }
        return new Result(null, null, pick(r, g.numbers, g.min, g.max), pick(r, g.extras, g.extraMin, g.extraMax));
    }

    /** A décimo draw's result: the first prize's number, and the second prize's drawn from r, another number. */
    static Result decimo(String first, Random r) {
        String second = first;
        while (second.equals(first)) {
            second = String.format("%05d", r.nextInt(100000));
        }
        return new Result(first, second, List.of(), List.of());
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
        /** A décimo draw's second prize's number (null for number games). */
        final String second;
        final List<Integer> main;
        final List<Integer> extras;

        Result(String number, String second, List<Integer> main, List<Integer> extras) {
            this.number = number;
            this.second = second;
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
            return b.number != null && b.number.matches("\\d{5}") ? null : "Un número de décimo tiene cinco cifras";
        }
        if (b.main.size() != g.numbers || new TreeSet<>(b.main).size() != g.numbers) {
            return g.nombre + ": " + g.numbers + " números distintos en cada apuesta";
        }
        for (int n : b.main) {
            if (n < g.min || n > g.max) {
                return g.nombre + ": números del " + g.min + " al " + g.max;
            }
        }
        if (b.extras.size() != g.extras || new TreeSet<>(b.extras).size() != g.extras) {
            return g.nombre + ": " + g.extras + " números extra en cada apuesta";
        }
        for (int n : b.extras) {
            if (n < g.extraMin || n > g.extraMax) {
                return g.nombre + ": números extra del " + g.extraMin + " al " + g.extraMax;
            }
        }
        return null;
    }

    /**
     * The prize of one bet, in cents: every main number and extra hit counts; all hit is the
     * draw's jackpot; otherwise the table by main hits, doubled per extra hit. A décimo wins
     * 60,000 € on the first prize's number, 12,000 € on the second prize's, 60 € on the first's last
     * three digits, and its price back on its last digit.
     */
    static final long DECIMO_FIRST_CENTS = 6000000, DECIMO_SECOND_CENTS = 1200000, DECIMO_LAST3_CENTS = 6000;

    static long prize(Game g, Result res, Bet b, long jackpotCents) {
        if (g.decimo) {
            if (res.number.equals(b.number)) {
                return DECIMO_FIRST_CENTS;
            }
            if (b.number.equals(res.second)) {
                return DECIMO_SECOND_CENTS;
            }
            if (res.number.substring(2).equals(b.number.substring(2))) {
                return DECIMO_LAST3_CENTS;
            }
            return res.number.charAt(4) == b.number.charAt(4) ? g.betCents : 0;
        }
        int[] hits = hits(res, b);
        return prize(g, hits[0], hits[1], jackpotCents);
    }

    /** The prize of a number game's bet that hits so many main numbers and extras, in cents. */
    static long prize(Game g, int hits, int extraHits, long jackpotCents) {
        if (hits == g.numbers && extraHits == g.extras) {
            return jackpotCents;
        }
        long p = g.prizeByHits[Math.min(hits, g.prizeByHits.length - 1)];
        return p << extraHits;
    }

    /** The main numbers and the extras of the result that a bet holds. */
    private static int[] hits(Result res, Bet b) {
        int[] hits = new int[2];
        for (int n : b.main) {
            hits[0] += res.main.contains(n) ? 1 : 0;
        }
        for (int n : b.extras) {
            hits[1] += res.extras.contains(n) ? 1 : 0;
        }
        return hits;
    }

    /** One prize category of a finished draw: its name, the prize of a bet in it (cents), and how many bets won it. */
    static final class Category {
        final String name;
        final long cents;
        int winners;

        Category(String name, long cents) {
            this.name = name;
            this.cents = cents;
        }
    }

    /** The prize categories of a number game, best first: each the main numbers and extras hit ({hits, extras}) that win. */
    static List<int[]> kinds(Game g, long jackpotCents) {
        List<int[]> kinds = new ArrayList<>();
        for (int h = g.numbers; h >= 0; h--) {
            for (int e = g.extras; e >= 0; e--) {
                if (prize(g, h, e, jackpotCents) > 0) {
                    kinds.add(new int[] {h, e});
                }
            }
        }
        return kinds;
    }

    /**
     * The prize table of a finished draw, best first, with the winners among the bets played on it. A number
     * game's category is the main numbers hit (and the extras hit: "2ª (5+1)"); a décimo's, the whole number,
     * the second prize's number, the first's last three digits, its last digit (the price back). In English when English is asked ("2nd (5+1)").
     */
    static List<Category> table(Game g, Result res, long jackpotCents, List<Bet> bets, boolean en) {
        List<Category> out = new ArrayList<>();
        if (g.decimo) {
            out.add(new Category(ordinal(1, en) + " (" + res.number + ")", DECIMO_FIRST_CENTS));
            out.add(new Category(ordinal(2, en) + " (" + res.second + ")", DECIMO_SECOND_CENTS));
            out.add(new Category(ordinal(3, en) + " (" + res.number.substring(2) + ")", DECIMO_LAST3_CENTS));
            out.add(new Category((en ? "Refund (" : "Reintegro (") + res.number.substring(4) + ")", g.betCents));
            for (Bet b : bets) {
                long p = prize(g, res, b, jackpotCents);
                out.stream().filter(c -> c.cents == p).findFirst().ifPresent(c -> c.winners++);
            }
            return out;
        }
        List<int[]> kinds = kinds(g, jackpotCents);
        for (int[] k : kinds) {
            out.add(new Category(ordinal(out.size() + 1, en) + " (" + k[0] + (g.extras > 0 ? "+" + k[1] : "") + ")", prize(g, k[0], k[1], jackpotCents)));
        }
        for (Bet b : bets) {
            int[] hits = hits(res, b);
            for (int i = 0; i < kinds.size(); i++) {
                if (kinds.get(i)[0] == hits[0] && kinds.get(i)[1] == hits[1]) {
                    out.get(i).winners++;
                }
            }
        }
        return out;
    }
}
