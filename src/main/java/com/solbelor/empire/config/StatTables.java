/*
 * Builds seven fixed integer tables once, when the class is first initialized, and publishes them
 * through public static fields that other code indexes directly by row and column. Each table is
 * an array of rows, and each row is a fresh int[11]. Only nonzero cells are written, so every
 * column a row does not mention keeps Java's default of 0. The static block fills one table at a
 * time: it allocates the outer array, builds and stores each row at its index, and only then
 * assigns the finished table to its field. No methods exist, and every slot of every outer array
 * receives a row, so no row reference is null once initialization ends.
 */
package com.solbelor.empire.config;

/**
 * Final and holding only static state, so subclassing is blocked and an instance would carry no
 * data of its own. Readers index the arrays directly, and an index past a table's length throws
 * ArrayIndexOutOfBoundsException rather than returning 0.
 */
public final class StatTables
{
  /**
   * Holds 21 rows, indices 0 to 20. These fields are neither final nor copied on read, so
   * reassigning a field or writing into a cell changes what every later reader sees. Column 3 is
   * written only in this table; rows 0 to 18 set column 4, while rows 19 and 20 leave it at 0 and
   * set column 5 instead.
   */
  public static int[][] primaryStats;
  /**
   * Holds a single row, so only index 0 is valid; specialStats[1] throws. Its row sets columns 1,
   * 4, 6 and 7 and leaves columns 8 and 9 at 0.
   */
  public static int[][] specialStats;
  /**
   * Holds three rows, and each of them puts 500 in column 7, where every other table puts 1000.
   * Code that reads column 7 generically must not assume a fixed value across tables.
   */
  public static int[][] bonusStats;
  /**
   * Holds 29 rows. Several neighbouring rows carry identical values (3 and 4, 7 and 8, 9 and 10,
   * 12 and 13, 14 and 15, 18 and 19, 22 and 23), but each is its own array, so editing one leaves
   * its twin unchanged.
   */
  public static int[][] unitStats;
  /**
   * Same length as unitStats, and row for row the same values except at indices 9, 12, 18 and 20.
   * For example, unitStats[12][8] is 10 while unitStatsAlt[12][8] is 2. Code switching between the
   * two gets identical numbers for any other index.
   */
  public static int[][] unitStatsAlt;
  /**
   * Holds 25 rows, indices 0 to 24. Each row sets column 2 and exactly one of column 4 or column
   * 5. Rows 2, 7, 11, 14, 18, 20, 23 and 24 use column 5; the rest use column 4.
   */
  public static int[][] buildingStats;
  /**
   * Holds 27 rows. Rows 0 to 24 repeat buildingStats value for value but are separate arrays, so
   * the two tables can diverge if either is edited. Rows 25 and 26 exist only here; trapStats[25]
   * is valid while buildingStats[25] throws.
   */
  public static int[][] trapStats;

  /**
   * The JVM runs this block exactly once, during class initialization, before any outside code can
   * read the fields. Each field is assigned just after its table is complete. Because of that, a
   * field still holds null only while this block is running and the table has not yet been built.
   */
  static
  {
    // Column 0 is never written in any row of this block, so it reads 0 everywhere. Column 7 is
    // written in every row, and column 6 is nonzero in every row, with values from 1 to 5.
    int[] primaryRow0 = new int[11];
    primaryRow0[1] = 3;
    primaryRow0[3] = 50;
    primaryRow0[4] = 100;
    primaryRow0[6] = 2;
    primaryRow0[7] = 1000;
    primaryRow0[9] = 1;
    // Allocated with 21 null slots. Each slot 0 to 20 is filled below before the table is
    // published, so readers never see a null row.
    int[][] primaryTable = new int[21][];
    primaryTable[0] = primaryRow0;

    int[] primaryRow1 = new int[11];
    primaryRow1[1] = 5;
    primaryRow1[3] = 80;
    primaryRow1[4] = 150;
    primaryRow1[6] = 2;
    primaryRow1[7] = 1000;
    primaryRow1[8] = 1;
    primaryRow1[9] = 1;
    primaryTable[1] = primaryRow1;

    int[] primaryRow2 = new int[11];
    primaryRow2[1] = 10;
    primaryRow2[3] = 250;
    primaryRow2[4] = 500;
    primaryRow2[6] = 2;
    primaryRow2[7] = 1000;
    primaryRow2[8] = 2;
    primaryRow2[9] = 1;
    primaryTable[2] = primaryRow2;

    // Row 3 and row 4 hold identical values in every column, both below row 2 in columns 3 and 4
    // (200 and 400 against 250 and 500).
    int[] primaryRow3 = new int[11];
    primaryRow3[1] = 10;
    primaryRow3[3] = 200;
    primaryRow3[4] = 400;
    primaryRow3[6] = 2;
    primaryRow3[7] = 1000;
    primaryRow3[8] = 2;
    primaryRow3[9] = 1;
    primaryTable[3] = primaryRow3;

    int[] primaryRow4 = new int[11];
    primaryRow4[1] = 10;
    primaryRow4[3] = 200;
    primaryRow4[4] = 400;
    primaryRow4[6] = 2;
    primaryRow4[7] = 1000;
    primaryRow4[8] = 2;
    primaryRow4[9] = 1;
    primaryTable[4] = primaryRow4;

    // Column 8 reads 4 here against 2 in rows 2 to 4, while columns 3 and 4 (100 and 200) are
    // smaller than in those rows.
    int[] primaryRow5 = new int[11];
    primaryRow5[1] = 5;
    primaryRow5[3] = 100;
    primaryRow5[4] = 200;
    primaryRow5[6] = 2;
    primaryRow5[7] = 1000;
    primaryRow5[8] = 4;
    primaryRow5[9] = 1;
    primaryTable[5] = primaryRow5;

    int[] primaryRow6 = new int[11];
    primaryRow6[1] = 30;
    primaryRow6[3] = 600;
    primaryRow6[4] = 1200;
    primaryRow6[6] = 2;
    primaryRow6[7] = 1000;
    primaryRow6[8] = 5;
    primaryRow6[9] = 1;
    primaryTable[6] = primaryRow6;

    int[] primaryRow7 = new int[11];
    primaryRow7[1] = 50;
    primaryRow7[3] = 900;
    primaryRow7[4] = 1900;
    primaryRow7[6] = 2;
    primaryRow7[7] = 1000;
    primaryRow7[8] = 6;
    primaryRow7[9] = 1;
    primaryTable[7] = primaryRow7;

    int[] primaryRow8 = new int[11];
    primaryRow8[1] = 90;
    primaryRow8[3] = 1600;
    primaryRow8[4] = 3100;
    primaryRow8[6] = 2;
    primaryRow8[7] = 1000;
    primaryRow8[8] = 8;
    primaryRow8[9] = 1;
    primaryTable[8] = primaryRow8;

    int[] primaryRow9 = new int[11];
    primaryRow9[1] = 130;
    primaryRow9[3] = 2600;
    primaryRow9[4] = 5200;
    primaryRow9[6] = 2;
    primaryRow9[7] = 1000;
    primaryRow9[8] = 11;
    primaryRow9[9] = 1;
    primaryTable[9] = primaryRow9;

    int[] primaryRow10 = new int[11];
    primaryRow10[1] = 300;
    primaryRow10[3] = 5000;
    primaryRow10[4] = 12000;
    primaryRow10[6] = 2;
    primaryRow10[7] = 1000;
    primaryRow10[8] = 14;
    primaryRow10[9] = 1;
    primaryTable[10] = primaryRow10;

    int[] primaryRow11 = new int[11];
    primaryRow11[1] = 510;
    primaryRow11[3] = 6000;
    primaryRow11[4] = 21000;
    primaryRow11[6] = 2;
    primaryRow11[7] = 1000;
    primaryRow11[8] = 15;
    primaryRow11[9] = 1;
    primaryTable[11] = primaryRow11;

    // Column 6 first rises from 2 to 3 at this row. It then reads 4 in row 13, 3 in rows 14 to 16,
    // 4 in row 17, 3 in row 18 and 5 in rows 19 and 20, so it does not rise steadily with the
    // index.
    int[] primaryRow12 = new int[11];
    primaryRow12[1] = 640;
    primaryRow12[3] = 8000;
    primaryRow12[4] = 25000;
    primaryRow12[6] = 3;
    primaryRow12[7] = 1000;
    primaryRow12[8] = 16;
    primaryRow12[9] = 1;
    primaryTable[12] = primaryRow12;

    int[] primaryRow13 = new int[11];
    primaryRow13[1] = 730;
    primaryRow13[3] = 10000;
    primaryRow13[4] = 32000;
    primaryRow13[6] = 4;
    primaryRow13[7] = 1000;
    primaryRow13[8] = 19;
    primaryRow13[9] = 1;
    primaryTable[13] = primaryRow13;

    int[] primaryRow14 = new int[11];
    primaryRow14[1] = 900;
    primaryRow14[3] = 12000;
    primaryRow14[4] = 39000;
    primaryRow14[6] = 3;
    primaryRow14[7] = 1000;
    primaryRow14[8] = 24;
    primaryRow14[9] = 1;
    primaryTable[14] = primaryRow14;

    int[] primaryRow15 = new int[11];
    primaryRow15[1] = 1050;
    primaryRow15[3] = 14000;
    primaryRow15[4] = 50000;
    primaryRow15[6] = 3;
    primaryRow15[7] = 1000;
    primaryRow15[8] = 28;
    primaryRow15[9] = 1;
    primaryTable[15] = primaryRow15;

    int[] primaryRow16 = new int[11];
    primaryRow16[1] = 1200;
    primaryRow16[3] = 16000;
    primaryRow16[4] = 60000;
    primaryRow16[6] = 3;
    primaryRow16[7] = 1000;
    primaryRow16[8] = 32;
    primaryRow16[9] = 1;
    primaryTable[16] = primaryRow16;

    int[] primaryRow17 = new int[11];
    primaryRow17[1] = 1800;
    primaryRow17[3] = 24000;
    primaryRow17[4] = 100000;
    primaryRow17[6] = 4;
    primaryRow17[7] = 1000;
    primaryRow17[8] = 38;
    primaryRow17[9] = 1;
    primaryTable[17] = primaryRow17;

    int[] primaryRow18 = new int[11];
    primaryRow18[1] = 3000;
    primaryRow18[3] = 32000;
    primaryRow18[4] = 180000;
    primaryRow18[6] = 3;
    primaryRow18[7] = 1000;
    primaryRow18[8] = 46;
    primaryRow18[9] = 1;
    primaryTable[18] = primaryRow18;

    // Unlike rows 0 to 18, this row leaves column 4 at 0 and sets column 5 to 180. Column 8 drops
    // to 22 here after 46 in row 18, then reads 55 in row 20, so code must not assume column 8
    // grows with the row index.
    int[] primaryRow19 = new int[11];
    primaryRow19[1] = 6000;
    primaryRow19[3] = 38000;
    primaryRow19[5] = 180;
    primaryRow19[6] = 5;
    primaryRow19[7] = 1000;
    primaryRow19[8] = 22;
    primaryRow19[9] = 1;
    primaryTable[19] = primaryRow19;

    int[] primaryRow20 = new int[11];
    primaryRow20[1] = 10000;
    primaryRow20[3] = 42000;
    primaryRow20[5] = 300;
    primaryRow20[6] = 5;
    primaryRow20[7] = 1000;
    primaryRow20[8] = 55;
    primaryRow20[9] = 1;
    primaryTable[20] = primaryRow20;
    // Published only after all 21 slots are filled; from here on primaryStats[20][1] reads 10000.
    primaryStats = primaryTable;

    // Columns 2, 3, 5, 8 and 9 stay 0 in this row; only columns 1, 4, 6 and 7 carry values.
    int[] specialRow0 = new int[11];
    specialRow0[1] = 25;
    specialRow0[4] = 500;
    specialRow0[6] = 4;
    specialRow0[7] = 1000;
    // A one-slot table. Any loop over specialStats runs once, and its length is 1, not 11.
    int[][] specialTable = new int[1][];
    specialTable[0] = specialRow0;
    specialStats = specialTable;

    // Column 1 stays 0 in this row, the only row in the whole block that leaves column 1 unset.
    // Columns 4 and 5 also stay 0 here.
    int[] bonusRow0 = new int[11];
    bonusRow0[2] = 1;
    bonusRow0[6] = 2;
    bonusRow0[7] = 500;
    int[][] bonusTable = new int[3][];
    bonusTable[0] = bonusRow0;

    // Sets column 5 (3) rather than column 4, and is the only bonus row with column 8 set (2).
    int[] bonusRow1 = new int[11];
    bonusRow1[1] = 25;
    bonusRow1[2] = 300;
    bonusRow1[5] = 3;
    bonusRow1[6] = 2;
    bonusRow1[7] = 500;
    bonusRow1[8] = 2;
    bonusTable[1] = bonusRow1;

    // Sets column 4 to 500 and leaves column 5 and column 8 at 0, the reverse of row 1.
    int[] bonusRow2 = new int[11];
    bonusRow2[1] = 30;
    bonusRow2[2] = 50;
    bonusRow2[4] = 500;
    bonusRow2[6] = 2;
    bonusRow2[7] = 500;
    bonusTable[2] = bonusRow2;
    bonusStats = bonusTable;

    // Unit rows use column 2 where primary rows used column 3, and none of them sets column 3.
    // Column 9 is 0 here; in this table only rows 6, 21 and 25 set it to 1.
    int[] unitRow0 = new int[11];
    unitRow0[1] = 3;
    unitRow0[2] = 60;
    unitRow0[4] = 100;
    unitRow0[6] = 1;
    unitRow0[7] = 1000;
    unitRow0[8] = 2;
    // Allocated with 29 null slots, and slots 0 to 28 are all filled before the table is assigned
    // at the end of this group.
    int[][] unitTable = new int[29][];
    unitTable[0] = unitRow0;

    int[] unitRow1 = new int[11];
    unitRow1[1] = 3;
    unitRow1[2] = 60;
    unitRow1[4] = 100;
    unitRow1[6] = 1;
    unitRow1[7] = 1000;
    unitRow1[8] = 3;
    unitTable[1] = unitRow1;

    int[] unitRow2 = new int[11];
    unitRow2[1] = 9;
    unitRow2[2] = 120;
    unitRow2[4] = 300;
    unitRow2[6] = 1;
    unitRow2[7] = 1000;
    unitRow2[8] = 3;
    unitTable[2] = unitRow2;

    int[] unitRow3 = new int[11];
    unitRow3[1] = 12;
    unitRow3[2] = 180;
    unitRow3[4] = 400;
    unitRow3[6] = 1;
    unitRow3[7] = 1000;
    unitRow3[8] = 4;
    unitTable[3] = unitRow3;

    // Holds exactly the same values as row 3, yet it is a separate array.
    int[] unitRow4 = new int[11];
    unitRow4[1] = 12;
    unitRow4[2] = 180;
    unitRow4[4] = 400;
    unitRow4[6] = 1;
    unitRow4[7] = 1000;
    unitRow4[8] = 4;
    unitTable[4] = unitRow4;

    int[] unitRow5 = new int[11];
    unitRow5[1] = 30;
    unitRow5[2] = 500;
    unitRow5[4] = 1000;
    unitRow5[6] = 1;
    unitRow5[7] = 1000;
    unitRow5[8] = 6;
    unitTable[5] = unitRow5;

    // One of three rows in this table with column 9 set to 1; the others are rows 21 and 25.
    int[] unitRow6 = new int[11];
    unitRow6[1] = 25;
    unitRow6[2] = 360;
    unitRow6[4] = 800;
    unitRow6[6] = 1;
    unitRow6[7] = 1000;
    unitRow6[8] = 6;
    unitRow6[9] = 1;
    unitTable[6] = unitRow6;

    int[] unitRow7 = new int[11];
    unitRow7[1] = 3;
    unitRow7[2] = 70;
    unitRow7[4] = 100;
    unitRow7[6] = 1;
    unitRow7[7] = 1000;
    unitRow7[8] = 7;
    unitTable[7] = unitRow7;

    int[] unitRow8 = new int[11];
    unitRow8[1] = 3;
    unitRow8[2] = 70;
    unitRow8[4] = 100;
    unitRow8[6] = 1;
    unitRow8[7] = 1000;
    unitRow8[8] = 7;
    unitTable[8] = unitRow8;

    // Sets column 5 (1) instead of column 4, as do rows 10, 17, 20, 21, 26 and 28. For this row
    // unitStats[9][4] reads 0 while unitStats[9][5] reads 1.
    int[] unitRow9 = new int[11];
    unitRow9[1] = 12;
    unitRow9[2] = 350;
    unitRow9[5] = 1;
    unitRow9[6] = 1;
    unitRow9[7] = 1000;
    unitRow9[8] = 8;
    unitTable[9] = unitRow9;

    int[] unitRow10 = new int[11];
    unitRow10[1] = 12;
    unitRow10[2] = 350;
    unitRow10[5] = 1;
    unitRow10[6] = 1;
    unitRow10[7] = 1000;
    unitRow10[8] = 8;
    unitTable[10] = unitRow10;

    int[] unitRow11 = new int[11];
    unitRow11[1] = 6;
    unitRow11[2] = 100;
    unitRow11[4] = 200;
    unitRow11[6] = 1;
    unitRow11[7] = 1000;
    unitRow11[8] = 8;
    unitTable[11] = unitRow11;

    int[] unitRow12 = new int[11];
    unitRow12[1] = 6;
    unitRow12[2] = 100;
    unitRow12[4] = 200;
    unitRow12[6] = 1;
    unitRow12[7] = 1000;
    unitRow12[8] = 10;
    unitTable[12] = unitRow12;

    int[] unitRow13 = new int[11];
    unitRow13[1] = 6;
    unitRow13[2] = 100;
    unitRow13[4] = 200;
    unitRow13[6] = 1;
    unitRow13[7] = 1000;
    unitRow13[8] = 10;
    unitTable[13] = unitRow13;

    int[] unitRow14 = new int[11];
    unitRow14[1] = 40;
    unitRow14[2] = 600;
    unitRow14[4] = 1200;
    unitRow14[6] = 1;
    unitRow14[7] = 1000;
    unitRow14[8] = 12;
    unitTable[14] = unitRow14;

    int[] unitRow15 = new int[11];
    unitRow15[1] = 40;
    unitRow15[2] = 600;
    unitRow15[4] = 1200;
    unitRow15[6] = 1;
    unitRow15[7] = 1000;
    unitRow15[8] = 12;
    unitTable[15] = unitRow15;

    // Column 6 reads 2 here, the first row in this table above 1; later rows reach 3 (rows 24 and
    // 25) and 4 (row 27).
    int[] unitRow16 = new int[11];
    unitRow16[1] = 55;
    unitRow16[2] = 1000;
    unitRow16[4] = 2000;
    unitRow16[6] = 2;
    unitRow16[7] = 1000;
    unitRow16[8] = 14;
    unitTable[16] = unitRow16;

    int[] unitRow17 = new int[11];
    unitRow17[1] = 60;
    unitRow17[2] = 1200;
    unitRow17[5] = 5;
    unitRow17[6] = 1;
    unitRow17[7] = 1000;
    unitRow17[8] = 14;
    unitTable[17] = unitRow17;

    int[] unitRow18 = new int[11];
    unitRow18[1] = 30;
    unitRow18[2] = 800;
    unitRow18[4] = 1000;
    unitRow18[6] = 1;
    unitRow18[7] = 1000;
    unitRow18[8] = 16;
    unitTable[18] = unitRow18;

    int[] unitRow19 = new int[11];
    unitRow19[1] = 30;
    unitRow19[2] = 800;
    unitRow19[4] = 1000;
    unitRow19[6] = 1;
    unitRow19[7] = 1000;
    unitRow19[8] = 16;
    unitTable[19] = unitRow19;

    // Column 2 reads 2000 while column 4 stays 0 and column 5 holds 8. Row 21 differs from this
    // one only in columns 2 (1900), 8 (18) and 9 (1).
    int[] unitRow20 = new int[11];
    unitRow20[1] = 90;
    unitRow20[2] = 2000;
    unitRow20[5] = 8;
    unitRow20[6] = 2;
    unitRow20[7] = 1000;
    unitRow20[8] = 16;
    unitTable[20] = unitRow20;

    int[] unitRow21 = new int[11];
    unitRow21[1] = 90;
    unitRow21[2] = 1900;
    unitRow21[5] = 8;
    unitRow21[6] = 2;
    unitRow21[7] = 1000;
    unitRow21[8] = 18;
    unitRow21[9] = 1;
    unitTable[21] = unitRow21;

    int[] unitRow22 = new int[11];
    unitRow22[1] = 60;
    unitRow22[2] = 1500;
    unitRow22[4] = 2000;
    unitRow22[6] = 1;
    unitRow22[7] = 1000;
    unitRow22[8] = 22;
    unitTable[22] = unitRow22;

    int[] unitRow23 = new int[11];
    unitRow23[1] = 60;
    unitRow23[2] = 1500;
    unitRow23[4] = 2000;
    unitRow23[6] = 1;
    unitRow23[7] = 1000;
    unitRow23[8] = 22;
    unitTable[23] = unitRow23;

    int[] unitRow24 = new int[11];
    unitRow24[1] = 110;
    unitRow24[2] = 3200;
    unitRow24[4] = 5000;
    unitRow24[6] = 3;
    unitRow24[7] = 1000;
    unitRow24[8] = 26;
    unitTable[24] = unitRow24;

    int[] unitRow25 = new int[11];
    unitRow25[1] = 160;
    unitRow25[2] = 4000;
    unitRow25[4] = 8000;
    unitRow25[6] = 3;
    unitRow25[7] = 1000;
    unitRow25[8] = 28;
    unitRow25[9] = 1;
    unitTable[25] = unitRow25;

    // The only row in unitStats that writes column 10, setting it to 1. It also uses column 5 (16)
    // rather than column 4.
    int[] unitRow26 = new int[11];
    unitRow26[1] = 120;
    unitRow26[2] = 7000;
    unitRow26[5] = 16;
    unitRow26[6] = 2;
    unitRow26[7] = 1000;
    unitRow26[8] = 28;
    unitRow26[10] = 1;
    unitTable[26] = unitRow26;

    int[] unitRow27 = new int[11];
    unitRow27[1] = 200;
    unitRow27[2] = 8500;
    unitRow27[4] = 10000;
    unitRow27[6] = 4;
    unitRow27[7] = 1000;
    unitRow27[8] = 36;
    unitTable[27] = unitRow27;

    // The last row; its index 28 is the upper bound for unitStats. It sets column 5 to 2 and
    // column 8 to 12.
    int[] unitRow28 = new int[11];
    unitRow28[1] = 24;
    unitRow28[2] = 700;
    unitRow28[5] = 2;
    unitRow28[6] = 1;
    unitRow28[7] = 1000;
    unitRow28[8] = 12;
    unitTable[28] = unitRow28;
    // Assigned only after all 29 rows exist; unitStats.length is 29.
    unitStats = unitTable;

    // Each alternate row is built as its own array even where its values equal the matching
    // unitStats row. Changing a cell in one table therefore never shows up in the other.
    int[] unitAltRow0 = new int[11];
    unitAltRow0[1] = 3;
    unitAltRow0[2] = 60;
    unitAltRow0[4] = 100;
    unitAltRow0[6] = 1;
    unitAltRow0[7] = 1000;
    unitAltRow0[8] = 2;
    // Same size as the unit table, 29 slots, so the same indices are valid in both.
    int[][] unitAltTable = new int[29][];
    unitAltTable[0] = unitAltRow0;

    int[] unitAltRow1 = new int[11];
    unitAltRow1[1] = 3;
    unitAltRow1[2] = 60;
    unitAltRow1[4] = 100;
    unitAltRow1[6] = 1;
    unitAltRow1[7] = 1000;
    unitAltRow1[8] = 3;
    unitAltTable[1] = unitAltRow1;

    int[] unitAltRow2 = new int[11];
    unitAltRow2[1] = 9;
    unitAltRow2[2] = 120;
    unitAltRow2[4] = 300;
    unitAltRow2[6] = 1;
    unitAltRow2[7] = 1000;
    unitAltRow2[8] = 3;
    unitAltTable[2] = unitAltRow2;

    int[] unitAltRow3 = new int[11];
    unitAltRow3[1] = 12;
    unitAltRow3[2] = 180;
    unitAltRow3[4] = 400;
    unitAltRow3[6] = 1;
    unitAltRow3[7] = 1000;
    unitAltRow3[8] = 4;
    unitAltTable[3] = unitAltRow3;

    int[] unitAltRow4 = new int[11];
    unitAltRow4[1] = 12;
    unitAltRow4[2] = 180;
    unitAltRow4[4] = 400;
    unitAltRow4[6] = 1;
    unitAltRow4[7] = 1000;
    unitAltRow4[8] = 4;
    unitAltTable[4] = unitAltRow4;

    int[] unitAltRow5 = new int[11];
    unitAltRow5[1] = 30;
    unitAltRow5[2] = 500;
    unitAltRow5[4] = 1000;
    unitAltRow5[6] = 1;
    unitAltRow5[7] = 1000;
    unitAltRow5[8] = 6;
    unitAltTable[5] = unitAltRow5;

    int[] unitAltRow6 = new int[11];
    unitAltRow6[1] = 25;
    unitAltRow6[2] = 360;
    unitAltRow6[4] = 800;
    unitAltRow6[6] = 1;
    unitAltRow6[7] = 1000;
    unitAltRow6[8] = 6;
    unitAltRow6[9] = 1;
    unitAltTable[6] = unitAltRow6;

    int[] unitAltRow7 = new int[11];
    unitAltRow7[1] = 3;
    unitAltRow7[2] = 70;
    unitAltRow7[4] = 100;
    unitAltRow7[6] = 1;
    unitAltRow7[7] = 1000;
    unitAltRow7[8] = 7;
    unitAltTable[7] = unitAltRow7;

    int[] unitAltRow8 = new int[11];
    unitAltRow8[1] = 3;
    unitAltRow8[2] = 70;
    unitAltRow8[4] = 100;
    unitAltRow8[6] = 1;
    unitAltRow8[7] = 1000;
    unitAltRow8[8] = 7;
    unitAltTable[8] = unitAltRow8;

    // The first of four rows that differ from unitStats. It reads 24, 600, 2, 2 and 7 in columns
    // 1, 2, 5, 6 and 8, against 12, 350, 1, 1 and 8 there. Its columns 1, 2 and 5 match row 28.
    int[] unitAltRow9 = new int[11];
    unitAltRow9[1] = 24;
    unitAltRow9[2] = 600;
    unitAltRow9[5] = 2;
    unitAltRow9[6] = 2;
    unitAltRow9[7] = 1000;
    unitAltRow9[8] = 7;
    unitAltTable[9] = unitAltRow9;

    int[] unitAltRow10 = new int[11];
    unitAltRow10[1] = 12;
    unitAltRow10[2] = 350;
    unitAltRow10[5] = 1;
    unitAltRow10[6] = 1;
    unitAltRow10[7] = 1000;
    unitAltRow10[8] = 8;
    unitAltTable[10] = unitAltRow10;

    int[] unitAltRow11 = new int[11];
    unitAltRow11[1] = 6;
    unitAltRow11[2] = 100;
    unitAltRow11[4] = 200;
    unitAltRow11[6] = 1;
    unitAltRow11[7] = 1000;
    unitAltRow11[8] = 8;
    unitAltTable[11] = unitAltRow11;

    // Differs from unitStats row 12 only in column 6 (2 instead of 1) and column 8 (2 instead of
    // 10). Row 13 keeps the original values, so the pair 12 and 13 no longer match here.
    int[] unitAltRow12 = new int[11];
    unitAltRow12[1] = 6;
    unitAltRow12[2] = 100;
    unitAltRow12[4] = 200;
    unitAltRow12[6] = 2;
    unitAltRow12[7] = 1000;
    unitAltRow12[8] = 2;
    unitAltTable[12] = unitAltRow12;

    int[] unitAltRow13 = new int[11];
    unitAltRow13[1] = 6;
    unitAltRow13[2] = 100;
    unitAltRow13[4] = 200;
    unitAltRow13[6] = 1;
    unitAltRow13[7] = 1000;
    unitAltRow13[8] = 10;
    unitAltTable[13] = unitAltRow13;

    int[] unitAltRow14 = new int[11];
    unitAltRow14[1] = 40;
    unitAltRow14[2] = 600;
    unitAltRow14[4] = 1200;
    unitAltRow14[6] = 1;
    unitAltRow14[7] = 1000;
    unitAltRow14[8] = 12;
    unitAltTable[14] = unitAltRow14;

    int[] unitAltRow15 = new int[11];
    unitAltRow15[1] = 40;
    unitAltRow15[2] = 600;
    unitAltRow15[4] = 1200;
    unitAltRow15[6] = 1;
    unitAltRow15[7] = 1000;
    unitAltRow15[8] = 12;
    unitAltTable[15] = unitAltRow15;

    int[] unitAltRow16 = new int[11];
    unitAltRow16[1] = 55;
    unitAltRow16[2] = 1000;
    unitAltRow16[4] = 2000;
    unitAltRow16[6] = 2;
    unitAltRow16[7] = 1000;
    unitAltRow16[8] = 14;
    unitAltTable[16] = unitAltRow16;

    int[] unitAltRow17 = new int[11];
    unitAltRow17[1] = 60;
    unitAltRow17[2] = 1200;
    unitAltRow17[5] = 5;
    unitAltRow17[6] = 1;
    unitAltRow17[7] = 1000;
    unitAltRow17[8] = 14;
    unitAltTable[17] = unitAltRow17;

    // Differs from unitStats row 18 in several columns. It sets column 5 (3) instead of column 4
    // (1000), column 6 is 2 rather than 1, and column 8 is 5 rather than 16.
    int[] unitAltRow18 = new int[11];
    unitAltRow18[1] = 35;
    unitAltRow18[2] = 1000;
    unitAltRow18[5] = 3;
    unitAltRow18[6] = 2;
    unitAltRow18[7] = 1000;
    unitAltRow18[8] = 5;
    unitAltTable[18] = unitAltRow18;

    int[] unitAltRow19 = new int[11];
    unitAltRow19[1] = 30;
    unitAltRow19[2] = 800;
    unitAltRow19[4] = 1000;
    unitAltRow19[6] = 1;
    unitAltRow19[7] = 1000;
    unitAltRow19[8] = 16;
    unitAltTable[19] = unitAltRow19;

    // Differs from unitStats row 20 in columns 1, 2, 5 and 8: 80, 1200, 5 and 14 here against 90,
    // 2000, 8 and 16 there.
    int[] unitAltRow20 = new int[11];
    unitAltRow20[1] = 80;
    unitAltRow20[2] = 1200;
    unitAltRow20[5] = 5;
    unitAltRow20[6] = 2;
    unitAltRow20[7] = 1000;
    unitAltRow20[8] = 14;
    unitAltTable[20] = unitAltRow20;

    int[] unitAltRow21 = new int[11];
    unitAltRow21[1] = 90;
    unitAltRow21[2] = 1900;
    unitAltRow21[5] = 8;
    unitAltRow21[6] = 2;
    unitAltRow21[7] = 1000;
    unitAltRow21[8] = 18;
    unitAltRow21[9] = 1;
    unitAltTable[21] = unitAltRow21;

    int[] unitAltRow22 = new int[11];
    unitAltRow22[1] = 60;
    unitAltRow22[2] = 1500;
    unitAltRow22[4] = 2000;
    unitAltRow22[6] = 1;
    unitAltRow22[7] = 1000;
    unitAltRow22[8] = 22;
    unitAltTable[22] = unitAltRow22;

    int[] unitAltRow23 = new int[11];
    unitAltRow23[1] = 60;
    unitAltRow23[2] = 1500;
    unitAltRow23[4] = 2000;
    unitAltRow23[6] = 1;
    unitAltRow23[7] = 1000;
    unitAltRow23[8] = 22;
    unitAltTable[23] = unitAltRow23;

    int[] unitAltRow24 = new int[11];
    unitAltRow24[1] = 110;
    unitAltRow24[2] = 3200;
    unitAltRow24[4] = 5000;
    unitAltRow24[6] = 3;
    unitAltRow24[7] = 1000;
    unitAltRow24[8] = 26;
    unitAltTable[24] = unitAltRow24;

    int[] unitAltRow25 = new int[11];
    unitAltRow25[1] = 160;
    unitAltRow25[2] = 4000;
    unitAltRow25[4] = 8000;
    unitAltRow25[6] = 3;
    unitAltRow25[7] = 1000;
    unitAltRow25[8] = 28;
    unitAltRow25[9] = 1;
    unitAltTable[25] = unitAltRow25;

    int[] unitAltRow26 = new int[11];
    unitAltRow26[1] = 120;
    unitAltRow26[2] = 7000;
    unitAltRow26[5] = 16;
    unitAltRow26[6] = 2;
    unitAltRow26[7] = 1000;
    unitAltRow26[8] = 28;
    unitAltRow26[10] = 1;
    unitAltTable[26] = unitAltRow26;

    int[] unitAltRow27 = new int[11];
    unitAltRow27[1] = 200;
    unitAltRow27[2] = 8500;
    unitAltRow27[4] = 10000;
    unitAltRow27[6] = 4;
    unitAltRow27[7] = 1000;
    unitAltRow27[8] = 36;
    unitAltTable[27] = unitAltRow27;

    int[] unitAltRow28 = new int[11];
    unitAltRow28[1] = 24;
    unitAltRow28[2] = 700;
    unitAltRow28[5] = 2;
    unitAltRow28[6] = 1;
    unitAltRow28[7] = 1000;
    unitAltRow28[8] = 12;
    unitAltTable[28] = unitAltRow28;
    // Assigned after slot 28 is filled; from here unitStatsAlt.length is 29.
    unitStatsAlt = unitAltTable;

    // Building rows use columns 1, 2, 6, 7 and 8 plus either column 4 or column 5. Most of them
    // set column 9 to 1; rows 6, 10, 17 and 24 leave it at 0.
    int[] buildingRow0 = new int[11];
    buildingRow0[1] = 4;
    buildingRow0[2] = 70;
    buildingRow0[4] = 150;
    buildingRow0[6] = 2;
    buildingRow0[7] = 1000;
    buildingRow0[8] = 1;
    buildingRow0[9] = 1;
    // Allocated with 25 slots, all filled below before buildingStats is assigned.
    int[][] buildingTable = new int[25][];
    buildingTable[0] = buildingRow0;

    int[] buildingRow1 = new int[11];
    buildingRow1[1] = 5;
    buildingRow1[2] = 70;
    buildingRow1[4] = 200;
    buildingRow1[6] = 2;
    buildingRow1[7] = 1000;
    buildingRow1[8] = 2;
    buildingRow1[9] = 1;
    buildingTable[1] = buildingRow1;

    // The first building row that sets column 5 (10) and not column 4. Values jump here: column 1
    // reads 160 against 5 in row 1 and 8 in row 3.
    int[] buildingRow2 = new int[11];
    buildingRow2[1] = 160;
    buildingRow2[2] = 2800;
    buildingRow2[5] = 10;
    buildingRow2[6] = 3;
    buildingRow2[7] = 1000;
    buildingRow2[8] = 3;
    buildingRow2[9] = 1;
    buildingTable[2] = buildingRow2;

    int[] buildingRow3 = new int[11];
    buildingRow3[1] = 8;
    buildingRow3[2] = 150;
    buildingRow3[4] = 300;
    buildingRow3[6] = 2;
    buildingRow3[7] = 1000;
    buildingRow3[8] = 3;
    buildingRow3[9] = 1;
    buildingTable[3] = buildingRow3;

    int[] buildingRow4 = new int[11];
    buildingRow4[1] = 8;
    buildingRow4[2] = 150;
    buildingRow4[4] = 300;
    buildingRow4[6] = 2;
    buildingRow4[7] = 1000;
    buildingRow4[8] = 3;
    buildingRow4[9] = 1;
    buildingTable[4] = buildingRow4;

    // The only building row with column 10 set to 1, and one of two building rows with column 6
    // equal to 1; the other is row 21.
    int[] buildingRow5 = new int[11];
    buildingRow5[1] = 12;
    buildingRow5[2] = 220;
    buildingRow5[4] = 450;
    buildingRow5[6] = 1;
    buildingRow5[7] = 1000;
    buildingRow5[8] = 3;
    buildingRow5[9] = 1;
    buildingRow5[10] = 1;
    buildingTable[5] = buildingRow5;

    // Matches row 5 in columns 1, 2, 4 and 8 but has column 6 at 2 and leaves columns 9 and 10 at
    // 0. Lookups that test column 9 or 10 therefore treat rows 5 and 6 differently.
    int[] buildingRow6 = new int[11];
    buildingRow6[1] = 12;
    buildingRow6[2] = 220;
    buildingRow6[4] = 450;
    buildingRow6[6] = 2;
    buildingRow6[7] = 1000;
    buildingRow6[8] = 3;
    buildingTable[6] = buildingRow6;

    int[] buildingRow7 = new int[11];
    buildingRow7[1] = 180;
    buildingRow7[2] = 4200;
    buildingRow7[5] = 12;
    buildingRow7[6] = 2;
    buildingRow7[7] = 1000;
    buildingRow7[8] = 4;
    buildingRow7[9] = 1;
    buildingTable[7] = buildingRow7;

    int[] buildingRow8 = new int[11];
    buildingRow8[1] = 24;
    buildingRow8[2] = 460;
    buildingRow8[4] = 900;
    buildingRow8[6] = 2;
    buildingRow8[7] = 1000;
    buildingRow8[8] = 6;
    buildingRow8[9] = 1;
    buildingTable[8] = buildingRow8;

    int[] buildingRow9 = new int[11];
    buildingRow9[1] = 24;
    buildingRow9[2] = 460;
    buildingRow9[4] = 900;
    buildingRow9[6] = 2;
    buildingRow9[7] = 1000;
    buildingRow9[8] = 6;
    buildingRow9[9] = 1;
    buildingTable[9] = buildingRow9;

    int[] buildingRow10 = new int[11];
    buildingRow10[1] = 30;
    buildingRow10[2] = 500;
    buildingRow10[4] = 1000;
    buildingRow10[6] = 3;
    buildingRow10[7] = 1000;
    buildingRow10[8] = 6;
    buildingTable[10] = buildingRow10;

    int[] buildingRow11 = new int[11];
    buildingRow11[1] = 140;
    buildingRow11[2] = 3000;
    buildingRow11[5] = 10;
    buildingRow11[6] = 3;
    buildingRow11[7] = 1000;
    buildingRow11[8] = 6;
    buildingRow11[9] = 1;
    buildingTable[11] = buildingRow11;

    int[] buildingRow12 = new int[11];
    buildingRow12[1] = 60;
    buildingRow12[2] = 1500;
    buildingRow12[4] = 2000;
    buildingRow12[6] = 4;
    buildingRow12[7] = 1000;
    buildingRow12[8] = 8;
    buildingRow12[9] = 1;
    buildingTable[12] = buildingRow12;

    int[] buildingRow13 = new int[11];
    buildingRow13[1] = 60;
    buildingRow13[2] = 1500;
    buildingRow13[4] = 3000;
    buildingRow13[6] = 2;
    buildingRow13[7] = 1000;
    buildingRow13[8] = 10;
    buildingRow13[9] = 1;
    buildingTable[13] = buildingRow13;

    int[] buildingRow14 = new int[11];
    buildingRow14[1] = 210;
    buildingRow14[2] = 3500;
    buildingRow14[5] = 18;
    buildingRow14[6] = 3;
    buildingRow14[7] = 1000;
    buildingRow14[8] = 12;
    buildingRow14[9] = 1;
    buildingTable[14] = buildingRow14;

    int[] buildingRow15 = new int[11];
    buildingRow15[1] = 90;
    buildingRow15[2] = 2500;
    buildingRow15[4] = 4000;
    buildingRow15[6] = 3;
    buildingRow15[7] = 1000;
    buildingRow15[8] = 12;
    buildingRow15[9] = 1;
    buildingTable[15] = buildingRow15;

    int[] buildingRow16 = new int[11];
    buildingRow16[1] = 120;
    buildingRow16[2] = 3000;
    buildingRow16[4] = 6000;
    buildingRow16[6] = 3;
    buildingRow16[7] = 1000;
    buildingRow16[8] = 18;
    buildingRow16[9] = 1;
    buildingTable[16] = buildingRow16;

    // Row 17 repeats row 16 in columns 1, 2, 4 and 6, but column 8 is 24 instead of 18 and column
    // 9 is left at 0.
    int[] buildingRow17 = new int[11];
    buildingRow17[1] = 120;
    buildingRow17[2] = 3000;
    buildingRow17[4] = 6000;
    buildingRow17[6] = 3;
    buildingRow17[7] = 1000;
    buildingRow17[8] = 24;
    buildingTable[17] = buildingRow17;

    int[] buildingRow18 = new int[11];
    buildingRow18[1] = 400;
    buildingRow18[2] = 7000;
    buildingRow18[5] = 28;
    buildingRow18[6] = 3;
    buildingRow18[7] = 1000;
    buildingRow18[8] = 24;
    buildingRow18[9] = 1;
    buildingTable[18] = buildingRow18;

    int[] buildingRow19 = new int[11];
    buildingRow19[1] = 100;
    buildingRow19[2] = 6500;
    buildingRow19[4] = 20000;
    buildingRow19[6] = 3;
    buildingRow19[7] = 1000;
    buildingRow19[8] = 32;
    buildingRow19[9] = 1;
    buildingTable[19] = buildingRow19;

    int[] buildingRow20 = new int[11];
    buildingRow20[1] = 520;
    buildingRow20[2] = 10600;
    buildingRow20[5] = 42;
    buildingRow20[6] = 3;
    buildingRow20[7] = 1000;
    buildingRow20[8] = 32;
    buildingRow20[9] = 1;
    buildingTable[20] = buildingRow20;

    int[] buildingRow21 = new int[11];
    buildingRow21[1] = 100;
    buildingRow21[2] = 3100;
    buildingRow21[4] = 4200;
    buildingRow21[6] = 1;
    buildingRow21[7] = 1000;
    buildingRow21[8] = 21;
    buildingRow21[9] = 1;
    buildingTable[21] = buildingRow21;

    int[] buildingRow22 = new int[11];
    buildingRow22[1] = 200;
    buildingRow22[2] = 12500;
    buildingRow22[4] = 40000;
    buildingRow22[6] = 3;
    buildingRow22[7] = 1000;
    buildingRow22[8] = 40;
    buildingRow22[9] = 1;
    buildingTable[22] = buildingRow22;

    // Column 1 reads 1520 and column 5 reads 90, the largest values so far in this table. Row 24
    // roughly doubles them to 3000 and 190.
    int[] buildingRow23 = new int[11];
    buildingRow23[1] = 1520;
    buildingRow23[2] = 22600;
    buildingRow23[5] = 90;
    buildingRow23[6] = 3;
    buildingRow23[7] = 1000;
    buildingRow23[8] = 45;
    buildingRow23[9] = 1;
    buildingTable[23] = buildingRow23;

    // The last building row, index 24. Its column 8 falls to 22 after 45 in row 23, and it is one
    // of the rows with column 9 left at 0.
    int[] buildingRow24 = new int[11];
    buildingRow24[1] = 3000;
    buildingRow24[2] = 46000;
    buildingRow24[5] = 190;
    buildingRow24[6] = 3;
    buildingRow24[7] = 1000;
    buildingRow24[8] = 22;
    buildingTable[24] = buildingRow24;
    // Published once all 25 rows are stored; buildingStats[24][2] then reads 46000.
    buildingStats = buildingTable;

    // Same values as building row 0, but a fresh array. Every trap row from 0 to 24 follows this
    // pattern, copying the numbers rather than sharing the building row.
    int[] trapRow0 = new int[11];
    trapRow0[1] = 4;
    trapRow0[2] = 70;
    trapRow0[4] = 150;
    trapRow0[6] = 2;
    trapRow0[7] = 1000;
    trapRow0[8] = 1;
    trapRow0[9] = 1;
    // Allocated with 27 slots, two more than the building table, so indices 25 and 26 exist only
    // here.
    int[][] trapTable = new int[27][];
    trapTable[0] = trapRow0;

    int[] trapRow1 = new int[11];
    trapRow1[1] = 5;
    trapRow1[2] = 70;
    trapRow1[4] = 200;
    trapRow1[6] = 2;
    trapRow1[7] = 1000;
    trapRow1[8] = 2;
    trapRow1[9] = 1;
    trapTable[1] = trapRow1;

    int[] trapRow2 = new int[11];
    trapRow2[1] = 160;
    trapRow2[2] = 2800;
    trapRow2[5] = 10;
    trapRow2[6] = 3;
    trapRow2[7] = 1000;
    trapRow2[8] = 3;
    trapRow2[9] = 1;
    trapTable[2] = trapRow2;

    int[] trapRow3 = new int[11];
    trapRow3[1] = 8;
    trapRow3[2] = 150;
    trapRow3[4] = 300;
    trapRow3[6] = 2;
    trapRow3[7] = 1000;
    trapRow3[8] = 3;
    trapRow3[9] = 1;
    trapTable[3] = trapRow3;

    int[] trapRow4 = new int[11];
    trapRow4[1] = 8;
    trapRow4[2] = 150;
    trapRow4[4] = 300;
    trapRow4[6] = 2;
    trapRow4[7] = 1000;
    trapRow4[8] = 3;
    trapRow4[9] = 1;
    trapTable[4] = trapRow4;

    int[] trapRow5 = new int[11];
    trapRow5[1] = 12;
    trapRow5[2] = 220;
    trapRow5[4] = 450;
    trapRow5[6] = 1;
    trapRow5[7] = 1000;
    trapRow5[8] = 3;
    trapRow5[9] = 1;
    trapRow5[10] = 1;
    trapTable[5] = trapRow5;

    int[] trapRow6 = new int[11];
    trapRow6[1] = 12;
    trapRow6[2] = 220;
    trapRow6[4] = 450;
    trapRow6[6] = 2;
    trapRow6[7] = 1000;
    trapRow6[8] = 3;
    trapTable[6] = trapRow6;

    int[] trapRow7 = new int[11];
    trapRow7[1] = 180;
    trapRow7[2] = 4200;
    trapRow7[5] = 12;
    trapRow7[6] = 2;
    trapRow7[7] = 1000;
    trapRow7[8] = 4;
    trapRow7[9] = 1;
    trapTable[7] = trapRow7;

    int[] trapRow8 = new int[11];
    trapRow8[1] = 24;
    trapRow8[2] = 460;
    trapRow8[4] = 900;
    trapRow8[6] = 2;
    trapRow8[7] = 1000;
    trapRow8[8] = 6;
    trapRow8[9] = 1;
    trapTable[8] = trapRow8;

    int[] trapRow9 = new int[11];
    trapRow9[1] = 24;
    trapRow9[2] = 460;
    trapRow9[4] = 900;
    trapRow9[6] = 2;
    trapRow9[7] = 1000;
    trapRow9[8] = 6;
    trapRow9[9] = 1;
    trapTable[9] = trapRow9;

    int[] trapRow10 = new int[11];
    trapRow10[1] = 30;
    trapRow10[2] = 500;
    trapRow10[4] = 1000;
    trapRow10[6] = 3;
    trapRow10[7] = 1000;
    trapRow10[8] = 6;
    trapTable[10] = trapRow10;

    int[] trapRow11 = new int[11];
    trapRow11[1] = 140;
    trapRow11[2] = 3000;
    trapRow11[5] = 10;
    trapRow11[6] = 3;
    trapRow11[7] = 1000;
    trapRow11[8] = 6;
    trapRow11[9] = 1;
    trapTable[11] = trapRow11;

    int[] trapRow12 = new int[11];
    trapRow12[1] = 60;
    trapRow12[2] = 1500;
    trapRow12[4] = 2000;
    trapRow12[6] = 4;
    trapRow12[7] = 1000;
    trapRow12[8] = 8;
    trapRow12[9] = 1;
    trapTable[12] = trapRow12;

    int[] trapRow13 = new int[11];
    trapRow13[1] = 60;
    trapRow13[2] = 1500;
    trapRow13[4] = 3000;
    trapRow13[6] = 2;
    trapRow13[7] = 1000;
    trapRow13[8] = 10;
    trapRow13[9] = 1;
    trapTable[13] = trapRow13;

    int[] trapRow14 = new int[11];
    trapRow14[1] = 210;
    trapRow14[2] = 3500;
    trapRow14[5] = 18;
    trapRow14[6] = 3;
    trapRow14[7] = 1000;
    trapRow14[8] = 12;
    trapRow14[9] = 1;
    trapTable[14] = trapRow14;

    int[] trapRow15 = new int[11];
    trapRow15[1] = 90;
    trapRow15[2] = 2500;
    trapRow15[4] = 4000;
    trapRow15[6] = 3;
    trapRow15[7] = 1000;
    trapRow15[8] = 12;
    trapRow15[9] = 1;
    trapTable[15] = trapRow15;

    int[] trapRow16 = new int[11];
    trapRow16[1] = 120;
    trapRow16[2] = 3000;
    trapRow16[4] = 6000;
    trapRow16[6] = 3;
    trapRow16[7] = 1000;
    trapRow16[8] = 18;
    trapRow16[9] = 1;
    trapTable[16] = trapRow16;

    int[] trapRow17 = new int[11];
    trapRow17[1] = 120;
    trapRow17[2] = 3000;
    trapRow17[4] = 6000;
    trapRow17[6] = 3;
    trapRow17[7] = 1000;
    trapRow17[8] = 24;
    trapTable[17] = trapRow17;

    int[] trapRow18 = new int[11];
    trapRow18[1] = 400;
    trapRow18[2] = 7000;
    trapRow18[5] = 28;
    trapRow18[6] = 3;
    trapRow18[7] = 1000;
    trapRow18[8] = 24;
    trapRow18[9] = 1;
    trapTable[18] = trapRow18;

    int[] trapRow19 = new int[11];
    trapRow19[1] = 100;
    trapRow19[2] = 6500;
    trapRow19[4] = 20000;
    trapRow19[6] = 3;
    trapRow19[7] = 1000;
    trapRow19[8] = 32;
    trapRow19[9] = 1;
    trapTable[19] = trapRow19;

    int[] trapRow20 = new int[11];
    trapRow20[1] = 520;
    trapRow20[2] = 10600;
    trapRow20[5] = 42;
    trapRow20[6] = 3;
    trapRow20[7] = 1000;
    trapRow20[8] = 32;
    trapRow20[9] = 1;
    trapTable[20] = trapRow20;

    int[] trapRow21 = new int[11];
    trapRow21[1] = 100;
    trapRow21[2] = 3100;
    trapRow21[4] = 4200;
    trapRow21[6] = 1;
    trapRow21[7] = 1000;
    trapRow21[8] = 21;
    trapRow21[9] = 1;
    trapTable[21] = trapRow21;

    int[] trapRow22 = new int[11];
    trapRow22[1] = 200;
    trapRow22[2] = 12500;
    trapRow22[4] = 40000;
    trapRow22[6] = 3;
    trapRow22[7] = 1000;
    trapRow22[8] = 40;
    trapRow22[9] = 1;
    trapTable[22] = trapRow22;

    int[] trapRow23 = new int[11];
    trapRow23[1] = 1520;
    trapRow23[2] = 22600;
    trapRow23[5] = 90;
    trapRow23[6] = 3;
    trapRow23[7] = 1000;
    trapRow23[8] = 45;
    trapRow23[9] = 1;
    trapTable[23] = trapRow23;

    int[] trapRow24 = new int[11];
    trapRow24[1] = 3000;
    trapRow24[2] = 46000;
    trapRow24[5] = 190;
    trapRow24[6] = 3;
    trapRow24[7] = 1000;
    trapRow24[8] = 22;
    trapTable[24] = trapRow24;

    // Resembles row 5 (12, 220, 450 in columns 1, 2 and 4, with 3 in column 8). It differs by
    // having column 6 at 3 instead of 1 and column 10 left at 0.
    int[] trapRow25 = new int[11];
    trapRow25[1] = 12;
    trapRow25[2] = 220;
    trapRow25[4] = 450;
    trapRow25[6] = 3;
    trapRow25[7] = 1000;
    trapRow25[8] = 3;
    trapRow25[9] = 1;
    trapTable[25] = trapRow25;

    // The last row and the only one beyond index 24 that uses column 5 (92). Column 6 reads 5, the
    // only trap row with that value. Column 8 is 8, far below the 45 of row 23.
    int[] trapRow26 = new int[11];
    trapRow26[1] = 1900;
    trapRow26[2] = 26000;
    trapRow26[5] = 92;
    trapRow26[6] = 5;
    trapRow26[7] = 1000;
    trapRow26[8] = 8;
    trapRow26[9] = 1;
    trapTable[26] = trapRow26;
    // The final assignment of the block. After it, all seven fields are non-null and every row of
    // every table is in place.
    trapStats = trapTable;
  }
}
