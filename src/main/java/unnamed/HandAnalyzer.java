/*
 * Classifies a set of entries into a play type by bucketing them on their timer field and testing
 * the shape of groups 0 to 3, and records the outcome in Game's static fields. classifyHand treats
 * Game.previousGroups and Game.handSize as the last accepted play. Unless forcePlay is set, it
 * accepts only a shape that fits that play and whose first entry in the deciding group has a
 * higher limit. A match sets Game.handType, Game.handSize and Game.matched and stores the new
 * groups as previousGroups, so each call is judged against the last accepted one.
 * classifyHandPreview does the same bucketing but only flags Game.hasRocket.
 */
package unnamed;

import java.util.Vector;

public final class HandAnalyzer {

    /**
     * Runs Game.init() on construction; both classify methods are static and work without an
     * instance.
     */
    public HandAnalyzer() {
        Game.init();
    }

    /**
     * Game.matched is only ever set to true here, so it must be false before the call for the
     * final step to mean that this hand matched. With forcePlay every shape that fits is taken
     * without looking at the previous play. The eight shape blocks below need different patterns
     * of empty and non-empty groups 0 to 3, so at most one of them runs.
     */
    public static Vector[] classifyHand(Vector hand, boolean forcePlay) {
        Game.sortHand(hand);
        // Group i collects entries whose timer is i + 1, so timer 1 goes to group 0 and timer 8 to
        // group 7; entries with other timers are dropped, and groups 4 to 7 are filled but no rule
        // below reads them.
        Vector[] groups = new Vector[8];

        for (int i = 0; i < groups.length; i++) {
            groups[i] = new Vector();
            for (int j = 0; j < hand.size(); j++) {
                if (((FrameState) hand.elementAt(j)).timer - 1 == i) {
                    groups[i].addElement(hand.elementAt(j));
                }
            }
        }

        // Only group 0 in use: sizes 1, 2 and 5 or more can match, while sizes 3 and 4 fall
        // through both inner branches and set nothing.
        if (groups[0].size() != 0 && groups[1].size() == 0 && groups[2].size() == 0 && groups[3].size() == 0) {
            if (groups[0].size() < 5) {
                if (groups[0].size() == 2) {
                    // Two entries whose first limit is above 15 and whose limits are one apart,
                    // such as 16 and 17, give handType 9 at once, ignoring forcePlay and the
                    // previous play.
                    if (((FrameState) groups[0].elementAt(0)).limit > 15 && Math.abs(((FrameState) groups[0].elementAt(0)).limit - ((FrameState) groups[0].elementAt(1)).limit) == 1) {
                        Game.matched = true;
                        Game.handType = 9;
                        Game.handSize = 2;
                    }
                } else if (groups[0].size() == 1) {
                    if (!forcePlay) {
                        // Beating a play needs the previous play's count in this group and its
                        // handSize; then the first card of each group is compared.
                        if (Game.previousGroups[0].size() == groups[0].size() && Game.handSize == 1 && ((FrameState) Game.previousGroups[0].elementAt(0)).limit < ((FrameState) groups[0].elementAt(0)).limit) {
                            Game.handType = 1;
                            Game.handSize = 1;
                            Game.matched = true;
                        }
                    } else {
                        Game.handType = 1;
                        Game.handSize = 1;
                        Game.matched = true;
                    }
                }
            } else {
                // seq counts neighbouring entries whose limits differ by exactly 1 in either
                // direction, and all size - 1 pairs must qualify: limits 3, 4, 5, 6, 7 give seq 4
                // and match, while 3, 4, 6, 7, 8 give 3 and do not.
                int seq = 0;
                for (int i = 0; i < groups[0].size() - 1; i++) {
                    if (Math.abs(((FrameState) groups[0].elementAt(i)).limit - ((FrameState) groups[0].elementAt(i + 1)).limit) == 1) {
                        seq++;
                    }
                }
                // Only the first entry is tested against 15; the other limits are checked only
                // through seq.
                if (((FrameState) groups[0].elementAt(0)).limit < 15) {
                    if (seq == groups[0].size() - 1) {
                        if (!forcePlay) {
                            if (Game.previousGroups[0].size() == groups[0].size() && Game.handSize == groups[0].size() && ((FrameState) Game.previousGroups[0].elementAt(0)).limit < ((FrameState) groups[0].elementAt(0)).limit) {
                                Game.handType = 1;
                                Game.handSize = groups[0].size();
                                Game.matched = true;
                            }
                        } else {
                            Game.handType = 1;
                            Game.handSize = groups[0].size();
                            Game.matched = true;
                        }
                    }
                }
            }
        }

        if (groups[0].size() == 0 && groups[1].size() != 0 && groups[2].size() == 0 && groups[3].size() == 0) {
            if (groups[1].size() < 6) {
                // Sizes 3 to 5 in group 1 never match; only exactly two entries with equal limits
                // do.
                if (groups[1].size() == 2 && ((FrameState) groups[1].elementAt(0)).limit == ((FrameState) groups[1].elementAt(1)).limit) {
                    if (!forcePlay) {
                        if (Game.previousGroups[1].size() == groups[1].size() && Game.handSize == 2 && ((FrameState) Game.previousGroups[1].elementAt(0)).limit < ((FrameState) groups[1].elementAt(0)).limit) {
                            Game.handType = 2;
                            Game.handSize = 2;
                            Game.matched = true;
                        }
                    } else {
                        Game.handType = 2;
                        Game.handSize = 2;
                        Game.matched = true;
                    }
                }
            } else {
                // Compares each entry with the one two places on, so for limits in the order 3, 3,
                // 4, 4, 5, 5 all four comparisons differ by 1 and seq equals size - 2; that order
                // is whatever Game.sortHand left in hand.
                int seq = 0;
                for (int i = 0; i < groups[1].size() - 2; i++) {
                    if (Math.abs(((FrameState) groups[1].elementAt(i)).limit - ((FrameState) groups[1].elementAt(i + 2)).limit) == 1) {
                        seq++;
                    }
                }
                if (((FrameState) groups[1].elementAt(0)).limit < 15) {
                    if (seq == groups[1].size() - 2) {
                        if (!forcePlay) {
                            if (Game.previousGroups[1].size() == groups[1].size() && Game.handSize == groups[1].size() && ((FrameState) Game.previousGroups[1].elementAt(0)).limit < ((FrameState) groups[1].elementAt(0)).limit) {
                                Game.handType = 2;
                                Game.handSize = groups[1].size();
                                Game.matched = true;
                            }
                        } else {
                            Game.handType = 2;
                            Game.handSize = groups[1].size();
                            Game.matched = true;
                        }
                    }
                }
            }
        }

        if (groups[0].size() == 0 && groups[1].size() == 0 && groups[2].size() != 0 && groups[3].size() == 0) {
            // Integer division makes sizes 3, 4 and 5 count as one set; sizes 1 and 2 reach the
            // else branch, where size - 3 is negative, so seq can never equal it.
            if (groups[2].size() / 3 == 1) {
                if (!forcePlay) {
                    // Here the previous group 2 only has to be non-empty rather than the same
                    // size.
                    if (Game.previousGroups[2].size() != 0 && Game.handSize == 3 && ((FrameState) Game.previousGroups[2].elementAt(0)).limit < ((FrameState) groups[2].elementAt(0)).limit) {
                        Game.handType = 3;
                        Game.handSize = 3;
                        Game.matched = true;
                    }
                } else {
                    Game.handType = 3;
                    Game.handSize = 3;
                    Game.matched = true;
                }
            } else {
                int seq = 0;
                // Steps of three: limits 3, 3, 3, 4, 4, 4 give three comparisons that each differ
                // by 1, matching size - 3.
                for (int i = 0; i < groups[2].size() - 3; i++) {
                    if (Math.abs(((FrameState) groups[2].elementAt(i)).limit - ((FrameState) groups[2].elementAt(i + 3)).limit) == 1) {
                        seq++;
                    }
                }
                if (((FrameState) groups[2].elementAt(0)).limit < 15) {
                    if (seq == groups[2].size() - 3) {
                        if (!forcePlay) {
                            if (Game.previousGroups[2].size() == groups[2].size() && Game.handSize == groups[2].size() && ((FrameState) Game.previousGroups[2].elementAt(0)).limit < ((FrameState) groups[2].elementAt(0)).limit) {
                                Game.handType = 3;
                                Game.handSize = groups[2].size();
                                Game.matched = true;
                            }
                        } else {
                            Game.handType = 3;
                            Game.handSize = groups[2].size();
                            Game.matched = true;
                        }
                    }
                }
            }
        }

        // Group 2 plus group 0, needing one group 0 entry for every three in group 2; handSize
        // counts both, so one set gives 4 and six plus two gives 8.
        if (groups[0].size() != 0 && groups[1].size() == 0 && groups[2].size() != 0 && groups[3].size() == 0 && groups[2].size() / 3 == groups[0].size()) {
            if (groups[2].size() / 3 == 1) {
                if (!forcePlay) {
                    if (Game.previousGroups[2].size() != 0 && Game.previousGroups[0].size() != 0 && Game.handSize == 4 && ((FrameState) Game.previousGroups[2].elementAt(0)).limit < ((FrameState) groups[2].elementAt(0)).limit) {
                        Game.handType = 3;
                        Game.handSize = 4;
                        Game.matched = true;
                    }
                } else {
                    Game.handType = 3;
                    Game.handSize = 4;
                    Game.matched = true;
                }
            } else {
                int seq = 0;
                for (int i = 0; i < groups[2].size() - 3; i++) {
                    if (Math.abs(((FrameState) groups[2].elementAt(i)).limit - ((FrameState) groups[2].elementAt(i + 3)).limit) == 1) {
                        seq++;
                    }
                }
                if (((FrameState) groups[2].elementAt(0)).limit < 15) {
                    if (seq == groups[2].size() - 3) {
                        if (!forcePlay) {
                            // The previous play only qualifies if its recorded handSize was the
                            // same total, for example 8 for six plus two.
                            if (Game.previousGroups[2].size() == groups[2].size() && Game.handSize == groups[2].size() + groups[2].size() / 3 && ((FrameState) Game.previousGroups[2].elementAt(0)).limit < ((FrameState) groups[2].elementAt(0)).limit) {
                                Game.handType = 3;
                                Game.handSize = groups[2].size() + groups[2].size() / 3;
                                Game.matched = true;
                            }
                        } else {
                            Game.handType = 3;
                            Game.handSize = groups[2].size() + groups[2].size() / 3;
                            Game.matched = true;
                        }
                    }
                }
            }
        }

        // Group 2 plus group 1, needing two group 1 entries for every three in group 2; handSize
        // is group 2 plus two per set, so one set gives 5 and six plus four gives 10.
        if (groups[0].size() == 0 && groups[1].size() != 0 && groups[2].size() != 0 && groups[3].size() == 0 && groups[2].size() / 3 == groups[1].size() / 2) {
            if (groups[2].size() / 3 == 1) {
                if (!forcePlay) {
                    if (Game.previousGroups[2].size() != 0 && Game.previousGroups[1].size() != 0 && Game.handSize == 5 && ((FrameState) Game.previousGroups[2].elementAt(0)).limit < ((FrameState) groups[2].elementAt(0)).limit) {
                        Game.handType = 3;
                        Game.handSize = 5;
                        Game.matched = true;
                    }
                } else {
                    Game.handType = 3;
                    Game.handSize = 5;
                    Game.matched = true;
                }
            } else {
                int seq = 0;
                for (int i = 0; i < groups[2].size() - 3; i++) {
                    if (Math.abs(((FrameState) groups[2].elementAt(i)).limit - ((FrameState) groups[2].elementAt(i + 3)).limit) == 1) {
                        seq++;
                    }
                }
                if (((FrameState) groups[2].elementAt(0)).limit < 15) {
                    if (seq == groups[2].size() - 3) {
                        if (!forcePlay) {
                            if (Game.previousGroups[2].size() == groups[2].size() && Game.handSize == groups[2].size() + groups[2].size() / 3 * 2 && ((FrameState) Game.previousGroups[2].elementAt(0)).limit < ((FrameState) groups[2].elementAt(0)).limit) {
                                Game.handType = 3;
                                Game.handSize = groups[2].size() + groups[2].size() / 3 * 2;
                                Game.matched = true;
                            }
                        } else {
                            Game.handType = 3;
                            Game.handSize = groups[2].size() + groups[2].size() / 3 * 2;
                            Game.matched = true;
                        }
                    }
                }
            }
        }

        // Only group 3 in use: when the previous group 3 did not hold exactly four entries, the
        // play matches even without forcePlay; otherwise its first limit must be higher. handSize
        // is 4 whatever the group's size.
        if (groups[0].size() == 0 && groups[1].size() == 0 && groups[2].size() == 0 && groups[3].size() != 0) {
            if (!forcePlay) {
                if (Game.previousGroups[3].size() != 4) {
                    Game.handType = 4;
                    Game.handSize = 4;
                    Game.matched = true;
                } else if (((FrameState) Game.previousGroups[3].elementAt(0)).limit < ((FrameState) groups[3].elementAt(0)).limit) {
                    Game.handType = 4;
                    Game.handSize = 4;
                    Game.matched = true;
                }
            } else {
                Game.handType = 4;
                Game.handSize = 4;
                Game.matched = true;
            }
        }

        // Group 3 with one group 0 entry for every two group 3 entries, for example four and two,
        // is recorded as handSize 6; the previous play only needs both groups non-empty, and
        // Game.handSize is not compared.
        if (groups[0].size() != 0 && groups[1].size() == 0 && groups[2].size() == 0 && groups[3].size() != 0 && groups[3].size() / 2 == groups[0].size()) {
            if (forcePlay || (Game.previousGroups[3].size() != 0 && Game.previousGroups[0].size() != 0 && ((FrameState) Game.previousGroups[3].elementAt(0)).limit < ((FrameState) groups[3].elementAt(0)).limit)) {
                Game.handType = 4;
                Game.handSize = 6;
                Game.matched = true;
            }
        }

        // Group 3 with a group 1 of equal size, for example four and four, is recorded as handSize
        // 8, with the same previous-play check as above.
        if (groups[0].size() == 0 && groups[1].size() != 0 && groups[2].size() == 0 && groups[3].size() != 0 && groups[3].size() == groups[1].size()) {
            if (forcePlay || (Game.previousGroups[3].size() != 0 && Game.previousGroups[1].size() != 0 && ((FrameState) Game.previousGroups[3].elementAt(0)).limit < ((FrameState) groups[3].elementAt(0)).limit)) {
                Game.handType = 4;
                Game.handSize = 8;
                Game.matched = true;
            }
        }

        // previousGroups is only replaced on a match, so a rejected hand leaves the last accepted
        // play as the one to beat.
        if (Game.matched) {
            Game.previousGroups = groups;
        }
        return groups;
    }

    /**
     * Uses the same bucketing as classifyHand with no comparison; it touches neither
     * previousGroups nor matched, and it only ever sets hasRocket, never clears it.
     */
    public static Vector[] classifyHandPreview(Vector hand) {
        Game.sortHand(hand);
        Vector[] groups = new Vector[8];

        for (int i = 0; i < groups.length; i++) {
            groups[i] = new Vector();
            for (int j = 0; j < hand.size(); j++) {
                if (((FrameState) hand.elementAt(j)).timer - 1 == i) {
                    groups[i].addElement(hand.elementAt(j));
                }
            }
        }

        if (groups[0].size() == 0 && groups[1].size() == 0 && groups[2].size() == 0 && groups[3].size() != 0) {
            Game.hasRocket = true;
        }

        return groups;
    }
}
