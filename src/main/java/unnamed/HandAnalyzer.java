package unnamed;

import java.util.Vector;

/**
 * Works out the shape of a set of cards and writes the result into Game's static fields.
 */
public final class HandAnalyzer {

    /**
     * Only constructing an instance calls Game.init. The static methods rely on it having run.
     */
    public HandAnalyzer() {
        Game.init();
    }

    /**
     * Sorts hand, then buckets its cards. A matched shape sets Game.matched, handType and
     * handSize. Without forcePlay the shape must beat Game.previousGroups, which must then hold at
     * least four vectors. Nothing here sets matched back to false.
     */
    public static Vector[] classifyHand(Vector hand, boolean forcePlay) {
        Vector<FrameState> pool = new Vector();
        FrameState card = null;
        Vector cardsRef = hand;
        Game.sortHand(hand);
        Vector[] groups = new Vector[8];

        // A card with timer k goes into groups[k-1]. Timers outside 1..8 fall in no group, and
        // groups 4 to 7 are never checked.
        for (int i = 0; i < groups.length; i++) {
            groups[i] = new Vector();
            for (int j = 0; j < cardsRef.size(); j++) {
                if (((FrameState) cardsRef.elementAt(j)).timer - 1 == i) {
                    groups[i].addElement((FrameState) cardsRef.elementAt(j));
                    new StringBuffer().append(i).append("vc.size()=").append(groups[i].size()).toString();
                    new StringBuffer().append("((Brand)vec.elementAt(j)).same_num=").append(((FrameState) cardsRef.elementAt(j)).timer).toString();
                }
            }
        }

        // Each block fixes which of the first four groups are empty, so at most one block can
        // match.
        if (groups[0].size() != 0 && groups[1].size() == 0 && groups[2].size() == 0 && groups[3].size() == 0) {
            if (groups[0].size() < 5) {
                // Three or four singles match no branch.
                if (groups[0].size() == 2) {
                    // Two singles above 15 that are one apart give type 9, with no check of
                    // forcePlay or the previous play.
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
                        new StringBuffer().append("单牌").append(((FrameState) groups[0].elementAt(0)).limit).toString();
                    }
                }
            } else {
                int seq = 0;
                // seq counts neighbours one apart, which relies on the sort. Limits 3,4,5,6,7 give
                // seq 4, equal to size-1.
                for (int i = 0; i < groups[0].size() - 1; i++) {
                    new StringBuffer().append("单顺+i=").append(((FrameState) groups[0].elementAt(i)).limit).toString();
                    if (Math.abs(((FrameState) groups[0].elementAt(i)).limit - ((FrameState) groups[0].elementAt(i + 1)).limit) == 1) {
                        seq++;
                    }
                }
                // A run must start below 15.
                if (((FrameState) groups[0].elementAt(0)).limit < 15) {
                    if (seq == groups[0].size() - 1) {
                        if (!forcePlay) {
                            if (Game.previousGroups[0].size() == groups[0].size() && Game.handSize == groups[0].size() && ((FrameState) Game.previousGroups[0].elementAt(0)).limit < ((FrameState) groups[0].elementAt(0)).limit) {
                                Game.handType = 1;
                                Game.handSize = groups[0].size();
                                Game.matched = true;
                                new StringBuffer().append("单顺").append(seq).toString();
                            }
                        } else {
                            Game.handType = 1;
                            Game.handSize = groups[0].size();
                            Game.matched = true;
                            new StringBuffer().append("单顺").append(seq).toString();
                        }
                    } else {
                        new StringBuffer().append("不是合理的牌型").append(seq).toString();
                    }
                } else {
                    new StringBuffer().append("不是合理的牌型").append(seq).toString();
                }
            }
        }

        if (groups[0].size() == 0 && groups[1].size() != 0 && groups[2].size() == 0 && groups[3].size() == 0) {
            // Pair cards are stored one by one, so size 2 is one pair, and four pair cards match
            // nothing.
            if (groups[1].size() < 6) {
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
                int seq = 0;
                // Each card is compared with the one two places on. For 3,3,4,4,5,5 this gives
                // four hits, equal to size-2.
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
                                new StringBuffer().append("双顺").append(seq).toString();
                            }
                        } else {
                            Game.handType = 2;
                            Game.handSize = groups[1].size();
                            Game.matched = true;
                            new StringBuffer().append("双顺").append(seq).toString();
                        }
                    } else {
                        new StringBuffer().append("不是合理的牌型").append(seq).toString();
                    }
                } else {
                    new StringBuffer().append("不是合理的牌型").append(seq).toString();
                }
            }
        }

        if (groups[0].size() == 0 && groups[1].size() == 0 && groups[2].size() != 0 && groups[3].size() == 0) {
            // Sizes 3 to 5 all count as one triple. Sizes 1 and 2 reach the run branch, where seq
            // 0 never equals size-3.
            if (groups[2].size() / 3 == 1) {
                if (!forcePlay) {
                    // handSize still holds the previous play's size, so a bare triple beats only a
                    // bare triple.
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
                // With offset 3, the cards 3,3,3,4,4,4 give three hits, equal to size-3.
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
                                new StringBuffer().append("三顺").append(seq).toString();
                            }
                        } else {
                            Game.handType = 3;
                            Game.handSize = groups[2].size();
                            Game.matched = true;
                            new StringBuffer().append("三顺").append(seq).toString();
                        }
                    } else {
                        new StringBuffer().append("不是合理的牌型").append(seq).toString();
                    }
                } else {
                    new StringBuffer().append("不是合理的牌型").append(seq).toString();
                }
            }
        }

        // Needs one single per triple.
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
                            if (Game.previousGroups[2].size() == groups[2].size() && Game.handSize == groups[2].size() + groups[2].size() / 3 && ((FrameState) Game.previousGroups[2].elementAt(0)).limit < ((FrameState) groups[2].elementAt(0)).limit) {
                                Game.handType = 3;
                                // Two triples with two singles give 6 + 2 = 8 cards.
                                Game.handSize = groups[2].size() + groups[2].size() / 3;
                                new StringBuffer().append("三顺带").append(groups[2].size() / 3).append("单").toString();
                                Game.matched = true;
                            }
                        } else {
                            Game.handType = 3;
                            Game.handSize = groups[2].size() + groups[2].size() / 3;
                            new StringBuffer().append("三顺带").append(groups[2].size() / 3).append("单").toString();
                            Game.matched = true;
                        }
                    } else {
                        new StringBuffer().append("不是合理的牌型").append(seq).toString();
                    }
                } else {
                    new StringBuffer().append("不是合理的牌型").append(seq).toString();
                }
            }
        }

        // Needs one pair, counted as two cards, per triple.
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
                                // Two triples with two pairs give 6 + 2*2 = 10 cards.
                                Game.handSize = groups[2].size() + groups[2].size() / 3 * 2;
                                new StringBuffer().append("三顺带").append(groups[2].size() / 3).append("双").toString();
                                Game.matched = true;
                            }
                        } else {
                            Game.handType = 3;
                            Game.handSize = groups[2].size() + groups[2].size() / 3 * 2;
                            new StringBuffer().append("三顺带").append(groups[2].size() / 3).append("双").toString();
                            Game.matched = true;
                        }
                    } else {
                        new StringBuffer().append("不是合理的牌型").append(seq).toString();
                    }
                } else {
                    new StringBuffer().append("不是合理的牌型").append(seq).toString();
                }
            }
        }

        if (groups[0].size() == 0 && groups[1].size() == 0 && groups[2].size() == 0 && groups[3].size() != 0) {
            if (!forcePlay) {
                // Against a previous play without exactly four cards in groups[3], any four wins.
                // Limits are compared only four against four.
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

        // Four cards need 4/2 = 2 singles.
        if (groups[0].size() != 0 && groups[1].size() == 0 && groups[2].size() == 0 && groups[3].size() != 0 && groups[3].size() / 2 == groups[0].size()) {
            if (forcePlay || (Game.previousGroups[3].size() != 0 && Game.previousGroups[0].size() != 0 && ((FrameState) Game.previousGroups[3].elementAt(0)).limit < ((FrameState) groups[3].elementAt(0)).limit)) {
                Game.handType = 4;
                Game.handSize = 6;
                Game.matched = true;
            }
        }

        // Four cards need four pair cards, that is two pairs, for 8 in total.
        if (groups[0].size() == 0 && groups[1].size() != 0 && groups[2].size() == 0 && groups[3].size() != 0 && groups[3].size() == groups[1].size()) {
            if (forcePlay || (Game.previousGroups[3].size() != 0 && Game.previousGroups[1].size() != 0 && ((FrameState) Game.previousGroups[3].elementAt(0)).limit < ((FrameState) groups[3].elementAt(0)).limit)) {
                Game.handType = 4;
                Game.handSize = 8;
                Game.matched = true;
            }
        }

        // A true matched value left over from an earlier call also replaces previousGroups.
        if (Game.matched) {
            Game.previousGroups = groups;
        }
        return groups;
    }

    /**
     * Buckets the cards the same way but judges no play. Its only Game write is hasRocket, which
     * is set true when only groups[3] is non-empty and never cleared here.
     */
    public static Vector[] classifyHandPreview(Vector hand) {
        Vector<FrameState> pool = new Vector();
        FrameState card = null;
        Vector cardsRef = hand;
        Game.sortHand(hand);
        Vector[] groups = new Vector[8];

        for (int i = 0; i < groups.length; i++) {
            groups[i] = new Vector();
            for (int j = 0; j < cardsRef.size(); j++) {
                if (((FrameState) cardsRef.elementAt(j)).timer - 1 == i) {
                    groups[i].addElement((FrameState) cardsRef.elementAt(j));
                }
            }
        }

        if (groups[0].size() != 0 && groups[1].size() == 0 && groups[2].size() == 0 && groups[3].size() == 0) {
            if (groups[0].size() < 5) {
                if (groups[0].size() == 2) {
                    if (((FrameState) groups[0].elementAt(0)).limit > 15 && Math.abs(((FrameState) groups[0].elementAt(0)).limit - ((FrameState) groups[0].elementAt(1)).limit) == 1) {
                    }
                } else if (groups[0].size() == 1) {
                    new StringBuffer().append("单牌").append(((FrameState) groups[0].elementAt(0)).limit).toString();
                }
            } else {
                int seq = 0;
                for (int i = 0; i < groups[0].size() - 1; i++) {
                    new StringBuffer().append("单顺+i=").append(((FrameState) groups[0].elementAt(i)).limit).toString();
                    if (Math.abs(((FrameState) groups[0].elementAt(i)).limit - ((FrameState) groups[0].elementAt(i + 1)).limit) == 1) {
                        seq++;
                    }
                }
                if (((FrameState) groups[0].elementAt(0)).limit < 15) {
                    if (seq == groups[0].size() - 1) {
                        new StringBuffer().append("单顺").append(seq).toString();
                    } else {
                        new StringBuffer().append("不是合理的牌型").append(seq).toString();
                    }
                } else {
                    new StringBuffer().append("不是合理的牌型").append(seq).toString();
                }
            }
        }

        if (groups[0].size() == 0 && groups[1].size() != 0 && groups[2].size() == 0 && groups[3].size() == 0) {
            if (groups[1].size() < 6) {
                if (groups[1].size() == 2) {
                    if (((FrameState) groups[1].elementAt(0)).limit == ((FrameState) groups[1].elementAt(1)).limit) {
                    }
                } else if (groups[1].size() == 4) {
                    if (((FrameState) groups[1].elementAt(0)).limit > 15 && Math.abs(((FrameState) groups[1].elementAt(1)).limit - ((FrameState) groups[1].elementAt(2)).limit) == 1) {
                    }
                }
            } else {
                int seq = 0;
                for (int i = 0; i < groups[1].size() - 2; i++) {
                    if (Math.abs(((FrameState) groups[1].elementAt(i)).limit - ((FrameState) groups[1].elementAt(i + 2)).limit) == 1) {
                        seq++;
                    }
                }
                if (((FrameState) groups[1].elementAt(0)).limit < 15) {
                    if (seq == groups[1].size() - 2) {
                        new StringBuffer().append("双顺").append(seq).toString();
                    } else {
                        new StringBuffer().append("不是合理的牌型").append(seq).toString();
                    }
                } else {
                    new StringBuffer().append("不是合理的牌型").append(seq).toString();
                }
            }
        }

        if (groups[0].size() == 0 && groups[1].size() == 0 && groups[2].size() != 0 && groups[3].size() == 0 && groups[2].size() / 3 != 1) {
            int seq = 0;
            for (int i = 0; i < groups[2].size() - 3; i++) {
                if (Math.abs(((FrameState) groups[2].elementAt(i)).limit - ((FrameState) groups[2].elementAt(i + 3)).limit) == 1) {
                    seq++;
                }
            }
            if (((FrameState) groups[2].elementAt(0)).limit < 15) {
                if (seq == groups[2].size() - 3) {
                    new StringBuffer().append("三顺").append(seq).toString();
                } else {
                    new StringBuffer().append("不是合理的牌型").append(seq).toString();
                }
            } else {
                new StringBuffer().append("不是合理的牌型").append(seq).toString();
            }
        }

        if (groups[0].size() != 0 && groups[1].size() == 0 && groups[2].size() != 0 && groups[3].size() == 0 && groups[2].size() / 3 == groups[0].size() && groups[2].size() / 3 != 1) {
            int seq = 0;
            for (int i = 0; i < groups[2].size() - 3; i++) {
                if (Math.abs(((FrameState) groups[2].elementAt(i)).limit - ((FrameState) groups[2].elementAt(i + 3)).limit) == 1) {
                    seq++;
                }
            }
            if (((FrameState) groups[2].elementAt(0)).limit < 15) {
                if (seq == groups[2].size() - 3) {
                    new StringBuffer().append("三顺带").append(groups[2].size() / 3).append("单").toString();
                } else {
                    new StringBuffer().append("不是合理的牌型").append(seq).toString();
                }
            } else {
                new StringBuffer().append("不是合理的牌型").append(seq).toString();
            }
        }

        if (groups[0].size() == 0 && groups[1].size() != 0 && groups[2].size() != 0 && groups[3].size() == 0) {
            if (groups[2].size() / 3 == groups[1].size() / 2 && groups[2].size() / 3 != 1) {
                int seq = 0;
                for (int i = 0; i < groups[2].size() - 3; i++) {
                    if (Math.abs(((FrameState) groups[2].elementAt(i)).limit - ((FrameState) groups[2].elementAt(i + 3)).limit) == 1) {
                        seq++;
                    }
                }
                if (((FrameState) groups[2].elementAt(0)).limit < 15) {
                    if (seq == groups[2].size() - 3) {
                        new StringBuffer().append("三顺带").append(groups[2].size() / 3).append("双").toString();
                    } else {
                        new StringBuffer().append("不是合理的牌型").append(seq).toString();
                    }
                } else {
                    new StringBuffer().append("不是合理的牌型").append(seq).toString();
                }
            }
        } else if (groups[0].size() == 0 && groups[1].size() == 0 && groups[2].size() == 0 && groups[3].size() != 0) {
            Game.hasRocket = true;
        }

        if (groups[0].size() != 0 && groups[1].size() == 0 && groups[2].size() == 0 && groups[3].size() != 0) {
            int four = groups[3].size();
            int singles = groups[0].size();
        }

        if (groups[0].size() == 0 && groups[1].size() != 0 && groups[2].size() == 0 && groups[3].size() != 0) {
            int four = groups[3].size();
            int pairs = groups[1].size();
        }

        return groups;
    }
}
