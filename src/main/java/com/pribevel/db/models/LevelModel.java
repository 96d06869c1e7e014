package com.pribevel.db.models;

import app.ui.extensions.ScoreExtensionsKt;

/**
 * One level of a topic with the player's progress (level_table). A Java class, since Kotlin
 * callers read it both through getters and as properties.
 */
public final class LevelModel {
  private final String levelLocale;
  private final int topicId;
  private final int levelNum;
  private int tryCount;
  private int score;
  private long lastTimeTried;
  private boolean isPurchased;
  private boolean isStarted;
  private boolean isUnlocked;
  private boolean isFinished;
  private final int questionsUntilLevel;
  private final int totalNumberOfQuestions;

  public LevelModel(String levelLocale, int topicId, int levelNum, int tryCount, int score,
      long lastTimeTried, boolean isPurchased, boolean isStarted, boolean isUnlocked,
      boolean isFinished, int questionsUntilLevel, int totalNumberOfQuestions) {
    this.levelLocale = levelLocale;
    this.topicId = topicId;
    this.levelNum = levelNum;
    this.tryCount = tryCount;
    this.score = score;
    this.lastTimeTried = lastTimeTried;
    this.isPurchased = isPurchased;
    this.isStarted = isStarted;
    this.isUnlocked = isUnlocked;
    this.isFinished = isFinished;
    this.questionsUntilLevel = questionsUntilLevel;
    this.totalNumberOfQuestions = totalNumberOfQuestions;
  }

  public String getLevelLocale() {
    return levelLocale;
  }

  public int getTopicId() {
    return topicId;
  }

  public int getLevelNum() {
    return levelNum;
  }

  public int getTryCount() {
    return tryCount;
  }

  public int getScore() {
    return score;
  }

  public long getLastTimeTried() {
    return lastTimeTried;
  }

  public boolean isPurchased() {
    return isPurchased;
  }

  public boolean isStarted() {
    return isStarted;
  }

  public boolean isUnlocked() {
    return isUnlocked;
  }

  public boolean isFinished() {
    return isFinished;
  }

  public int getQuestionsUntilLevel() {
    return questionsUntilLevel;
  }

  public int getTotalNumberOfQuestions() {
    return totalNumberOfQuestions;
  }

  /**
   * The topic score (solved questions, or the sum of MC level scores) that opens this level:
   * questionsUntilLevel, an absolute count, so 0 for a level open from the start. totalQuestions
   * is the topic total the callers read from level 1; the stored count does not depend on it.
   */
  public int getScoreToUnlock(int totalQuestions) {
    return questionsUntilLevel;
  }

  /**
   * Normal game, after a solve: true once, when the solved count reaches the threshold.
   */
  public boolean isLevelUnlockedNow(int solvedQuestionsInTopic, int topicTotalItems) {
    return getScoreToUnlock(topicTotalItems) == solvedQuestionsInTopic;
  }

  /**
   * MC game, after a level: true when the threshold lies in (startScore, solved], so every level
   * crossed by this game unlocks at once.
   */
  public boolean isLevelMcUnlockedNow(int solvedQuestionsInTopic, int startScore,
      int topicTotalItems) {
    int scoreToUnlock = getScoreToUnlock(topicTotalItems);
    return startScore < scoreToUnlock && scoreToUnlock <= solvedQuestionsInTopic;
  }

  /**
   * MC level strip: open when unlocked, purchased or reached by the topic score.
   */
  public boolean isLevelMcUnlocked(int levelAsScore, int totalQuestions) {
    return isUnlocked || isPurchased || levelAsScore >= getScoreToUnlock(totalQuestions);
  }

  public int getScoreAsPercent() {
    return ScoreExtensionsKt.percentOf(score, totalNumberOfQuestions);
  }

  public boolean isTriedLevel() {
    return tryCount > 0;
  }

  /**
   * Game reset: progress goes back to a level never played; a purchase is kept.
   */
  public void resetData() {
    tryCount = 0;
    score = 0;
    lastTimeTried = 0;
    isStarted = false;
    isFinished = false;
    isUnlocked = questionsUntilLevel == 0;
  }
}
