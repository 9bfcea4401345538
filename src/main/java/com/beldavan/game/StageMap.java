/*
 * Builds the block layout for one stage as a flat int array of 450 cells, where 1 marks a cell
 * that holds a block and 0, Java's default for a new int array, marks an empty one. The
 * constructor holds all the logic: it switches on the stage number, allocates a fresh array of
 * 15*30 or 30*15 entries (both 450), sets that stage's fixed indices to 1 through long chained
 * assignments, and stores the array in the public BLOCK field, replacing the 410-entry array the
 * field starts with. Any stage number outside 1 through 12 takes the default branch and gets an
 * all-zero map, so BLOCK always has 450 entries once construction ends. Each instance builds its
 * own arrays, so separate StageMap objects never share cells.
 */
package com.beldavan.game;

/**
 * 各ステージのブロック配置を定義するクラス
 * ブロックのある位置に1を設定
 */
public class StageMap {
    // ブロック配置マップ
    public int[] BLOCK = new int[410];
    /**
     * Sized 15*30 = 450, the same length as every array the constructor builds for BLOCK; each of
     * its elements starts at 0 by Java's array default.
     */
    public int[] BLOCK2 = new int[15*30];

    /**
     * コンストラクタ
     * @param StageNumber ステージ番号 (1-12)
     */
    public StageMap(int StageNumber){
        // There is no range check before the switch: 0, negative numbers and anything above 12
        // fall to the default branch rather than failing, and produce an empty 450-cell map.
        // Adding a stage means adding a case here that builds its own array and assigns it to
        // BLOCK before its break.
        switch(StageNumber){
            // Every index set in this case ends in a digit of 2 or more (lowest 143, highest 367),
            // so no index ending in 0 or 1 is marked. In all, 142 cells are set to 1: 3 + 4 + 4 +
            // 4, then six runs of 6, three of 7, six of 8, then 7, 5 and 4.
            case 1://まずは左側に何もないstage
                // Valid indices run from 0 to 449; an index of 450 or more in any statement below
                // would throw ArrayIndexOutOfBoundsException when the constructor runs for this
                // stage, and BLOCK would then never be assigned.
                int[] Block1 = new int[15*30];

                // A chained assignment is evaluated right to left, so the literal 1 is stored into
                // every element named in the chain; naming the same index twice just writes 1
                // again and does no harm. Each following statement starts 10 indices higher than
                // the one before (143, then 153, 163, 173), the pattern every stage in this file
                // keeps.
                Block1[143] = Block1[144] = Block1[145] = 1;

                Block1[153] = Block1[154] = Block1[155] = Block1[156] = 1;

                Block1[163] = Block1[164] = Block1[165] = Block1[166] = 1;

                Block1[173] = Block1[174] = Block1[175] = Block1[176] = 1;

                // From here the runs grow to six cells (182 to 187) and keep that width through
                // 242 to 247, six statements in all, each 10 above the last.
                Block1[182] = Block1[183] = Block1[184] = Block1[185] = Block1[186] = Block1[187] = 1;
                Block1[192] = Block1[193] = Block1[194] = Block1[195] = Block1[196] = Block1[197] = 1;
                Block1[202] = Block1[203] = Block1[204] = Block1[205] = Block1[206] = Block1[207] = 1;

                Block1[212] = Block1[213] = Block1[214] = Block1[215] = Block1[216] = Block1[217] = 1;
                Block1[222] = Block1[223] = Block1[224] = Block1[225] = Block1[226] = Block1[227] = 1;
                Block1[232] = Block1[233] = Block1[234] = Block1[235] = Block1[236] = Block1[237] = 1;

                Block1[242] = Block1[243] = Block1[244] = Block1[245] = Block1[246] = Block1[247] = 1;
                // This run reaches index 258, one past the six-wide runs above, so the widening
                // happens on the high end of the group while the low end stays at ...2.
                Block1[252] = Block1[253] = Block1[254] = Block1[255] = Block1[256] = Block1[257] = Block1[258] = 1;

                Block1[262] = Block1[263] = Block1[264] = Block1[265] = Block1[266] = Block1[267] = Block1[268] = 1;
                Block1[272] = Block1[273] = Block1[274] = Block1[275] = Block1[276] = Block1[277] = Block1[278] = 1;
                // Four runs of eight (282 to 289 through 312 to 319) and two more at 322 to 339
                // form the widest part of this stage; each spans the digits 2 through 9.
                Block1[282] = Block1[283] = Block1[284] = Block1[285] = Block1[286] = Block1[287] = Block1[288] = Block1[289] = 1;
                Block1[292] = Block1[293] = Block1[294] = Block1[295] = Block1[296] = Block1[297] = Block1[298] = Block1[299] = 1;
                Block1[302] = Block1[303] = Block1[304] = Block1[305] = Block1[306] = Block1[307] = Block1[308] = Block1[309] = 1;
                Block1[312] = Block1[313] = Block1[314] = Block1[315] = Block1[316] = Block1[317] = Block1[318] = Block1[319] = 1;

                Block1[322] = Block1[323] = Block1[324] = Block1[325] = Block1[326] = Block1[327] = Block1[328] = Block1[329] = 1;
                Block1[332] = Block1[333] = Block1[334] = Block1[335] = Block1[336] = Block1[337] = Block1[338] = Block1[339] = 1;
                // From here the runs shrink again: 342 to 348 (7), 353 to 357 (5) and 364 to 367
                // (4), ending with 367 as the highest index set for stage 1.
                Block1[342] = Block1[343] = Block1[344] = Block1[345] = Block1[346] = Block1[347] = Block1[348] = 1;


                Block1[353] = Block1[354] = Block1[355] = Block1[356] = Block1[357] = 1;

                Block1[364] = Block1[365] = Block1[366] = Block1[367] = 1;

                // Assigning a new array rather than writing into the field's existing one is what
                // leaves BLOCK with 450 entries instead of the initial 410.
                this.BLOCK = Block1;
                // Without this break, control would fall into case 2, which would build stage 2's
                // array and overwrite BLOCK, so stage 1 would silently load stage 2's layout.
                break;
            case 2:
                // 30*15 equals 15*30, so this array has the same 450 entries and index limit of
                // 449 as stage 1's, despite the factors being written in the other order.
                int[] Block2 = new int[30*15];
                // Stage 2 marks indices from 125 up to 448; like stage 1 it starts with short
                // three-cell runs and widens toward the middle of the array.
                Block2[125] = Block2[126] = Block2[127] = 1;

                Block2[135] = Block2[136] = Block2[137] = 1;

                Block2[143] = Block2[144] = Block2[145] = Block2[146] = Block2[147] = 1;

                Block2[153] = Block2[154] = Block2[155] = Block2[156] = Block2[157] = 1;

                Block2[163] = Block2[164] = Block2[165] = Block2[166] = Block2[167] = Block2[168] = 1;
                Block2[173] = Block2[174] = Block2[175] = Block2[176] = Block2[177] = Block2[178] = 1;

                Block2[182] = Block2[183] = Block2[184] = Block2[185] = Block2[186] = Block2[187] = Block2[188] = 1;
                Block2[192] = Block2[193] = Block2[194] = Block2[195] = Block2[196] = Block2[197] = Block2[198] = 1;
                Block2[202] = Block2[203] = Block2[204] = Block2[205] = Block2[206] = Block2[207] = Block2[208] = 1;
                Block2[212] = Block2[213] = Block2[214] = Block2[215] = Block2[216] = Block2[217] = Block2[218] = 1;
                Block2[222] = Block2[223] = Block2[224] = Block2[225] = Block2[226] = Block2[227] = Block2[228] = Block2[229] = 1;
                Block2[232] = Block2[233] = Block2[234] = Block2[235] = Block2[236] = Block2[237] = Block2[238] = Block2[239] = 1;
                // Nine cells, 241 to 249: the first run in this stage that begins on a digit of 1.
                Block2[241] = Block2[242] = Block2[243] = Block2[244] = Block2[245] = Block2[246] = Block2[247] = Block2[248] = Block2[249] = 1;

                // One statement split over nine lines for layout only: it sets every index from
                // 251 through 319, a single unbroken run of 69 cells, so the usual step of 10
                // between groups does not apply inside it. Index 250 is not in it and stays 0.
                Block2[251] =
                Block2[252] = Block2[253] = Block2[254] = Block2[255] = Block2[256] = Block2[257] = Block2[258] = Block2[259] = Block2[260] =
                Block2[261] = Block2[262] = Block2[263] = Block2[264] = Block2[265] = Block2[266] = Block2[267] = Block2[268] = Block2[269] =
                Block2[270] = Block2[271] = Block2[272] = Block2[273] = Block2[274] = Block2[275] = Block2[276] = Block2[277] = Block2[278] =
                Block2[279] = Block2[280] = Block2[281] = Block2[282] = Block2[283] = Block2[284] = Block2[285] = Block2[286] = Block2[287] =
                Block2[288] = Block2[289] = Block2[290] = Block2[291] = Block2[292] = Block2[293] = Block2[294] = Block2[295] = Block2[296] =
                Block2[297] = Block2[298] = Block2[299] = Block2[300] = Block2[301] = Block2[302] = Block2[303] = Block2[304] = Block2[305] =
                Block2[306] = Block2[307] = Block2[308] = Block2[309] = Block2[310] = Block2[311] = Block2[312] = Block2[313] = Block2[314] =
                Block2[315] = Block2[316] = Block2[317] = Block2[318] = Block2[319] = 1;


                // The long run above stops at 319 and this statement starts at 322, so indices 320
                // and 321 stay 0; the four eight-cell runs here end at 349 and 359, ...9 in each.
                Block2[322] = Block2[323] = Block2[324] = Block2[325] = Block2[326] = Block2[327] = Block2[328] = Block2[329] = 1;
                Block2[332] = Block2[333] = Block2[334] = Block2[335] = Block2[336] = Block2[337] = Block2[338] = Block2[339] = 1;
                Block2[342] = Block2[343] = Block2[344] = Block2[345] = Block2[346] = Block2[347] = Block2[348] = Block2[349] = 1;
                Block2[352] = Block2[353] = Block2[354] = Block2[355] = Block2[356] = Block2[357] = Block2[358] = Block2[359] = 1;

                // The layout narrows from here: 363 to 369 (7), then 374 to 379 and two more
                // six-cell runs, then five-cell runs from 404.
                Block2[363] = Block2[364] = Block2[365] = Block2[366] = Block2[367] = Block2[368] = Block2[369] = 1;
                Block2[374] = Block2[375] = Block2[376] = Block2[377] = Block2[378] = Block2[379] = 1;
                Block2[384] = Block2[385] = Block2[386] = Block2[387] = Block2[388] = Block2[389] = 1;

                Block2[394] = Block2[395] = Block2[396] = Block2[397] = Block2[398] = Block2[399] = 1;

                // Five runs of five, 404 to 448; 448 is the highest index stage 2 sets, one below
                // the last valid index 449.
                Block2[404] = Block2[405] = Block2[406] = Block2[407] = Block2[408] = 1;
                Block2[414] = Block2[415] = Block2[416] = Block2[417] = Block2[418] = 1;
                Block2[424] = Block2[425] = Block2[426] = Block2[427] = Block2[428] = 1;
                Block2[434] = Block2[435] = Block2[436] = Block2[437] = Block2[438] = 1;
                Block2[444] = Block2[445] = Block2[446] = Block2[447] = Block2[448] = 1;
                // This array replaces any earlier BLOCK value; nothing from stage 1 carries over
                // because each case allocates its own array.
                this.BLOCK = Block2;
                // Without this break, case 3 would run next and overwrite BLOCK with stage 3's
                // layout.
                break;
            case 3:
                // Stage 3 marks cells from 143 to 393 and, unlike stages 1 and 2, leaves interior
                // holes in many groups, so a missing index here is part of the pattern, not a gap
                // in a run.
                int[] Block3 = new int[30*15];
                // The whole stage is one chained statement; its line breaks do not follow the
                // groups of 10 (for example 154 sits at the start of a line though it belongs with
                // 153). The extra spaces inside some lines are only alignment. Indices left out
                // and therefore 0 include 144 to 146, 155, 265, 275, 285, 325, 355 and 356, 365
                // and 366, and 375 and 376.
                Block3[143]=  Block3[147]= Block3[153]=
                Block3[154]= Block3[156]= Block3[157]= Block3[163]=
                Block3[164]= Block3[165]= Block3[166]= Block3[167]=
                Block3[173]= Block3[174]= Block3[175]= Block3[176]= Block3[177]=
                Block3[183]= Block3[184]= Block3[185]= Block3[186]=
                Block3[193]= Block3[194]= Block3[195]= Block3[196]=
                Block3[203]= Block3[204]= Block3[205]= Block3[206]=
                Block3[213]= Block3[214]= Block3[215]= Block3[216]=
                Block3[223]= Block3[224]= Block3[225]= Block3[226]=
                Block3[233]= Block3[234]= Block3[235]= Block3[236]=
                Block3[243]= Block3[244]= Block3[245]= Block3[246]=
                Block3[253]= Block3[254]= Block3[255]= Block3[256]=
                Block3[263]= Block3[264]= Block3[266]=
                Block3[273]= Block3[274]= Block3[276]=
                Block3[283]= Block3[284]= Block3[286]= Block3[287]=
                Block3[293]= Block3[294]= Block3[296]= Block3[297]=
                Block3[303]= Block3[304]= Block3[306]= Block3[307]=
                Block3[313]= Block3[314]= Block3[316]= Block3[317]=
                Block3[322]= Block3[323]= Block3[324]=          Block3[326]= Block3[327]=
                Block3[332]= Block3[333]= Block3[334]=          Block3[336]= Block3[337]=
                Block3[342]= Block3[343]= Block3[344]=          Block3[346]= Block3[347]=
                Block3[352]= Block3[353]= Block3[354]=                       Block3[357]=
                Block3[362]= Block3[363]= Block3[364]=  Block3[367]=
                Block3[368]= Block3[372]= Block3[373]= Block3[374]= Block3[377]=
                Block3[378]= Block3[382]= Block3[383]= Block3[384]= Block3[387]=
                Block3[388]= Block3[392]= Block3[393] = 1;
                // BLOCK now refers to stage 3's array; the only indices at 1 are those named in
                // the chain above.
                this.BLOCK = Block3;
                // Without this break, case 4 would run and replace BLOCK again.
                break;
            case 4:
                // Stage 4 uses the full index range, from 4 up to 449, the first stage here to
                // touch both ends of the array.
                int[] Block4 = new int[30*15];

                // The statements from here to index 67 form a separate top cluster; nothing
                // between 68 and 142 is set, so those 75 cells stay 0 between this cluster and the
                // main body that starts at 143.
                Block4[4] = Block4[5] = 1;

                Block4[13] = Block4[14] = Block4[15] = Block4[16] = 1;

                Block4[23] = Block4[24] = Block4[25] = Block4[26] = 1;

                Block4[32] = Block4[33] = Block4[34] = Block4[35] = Block4[36] = Block4[37] = 1;

                // Indices 44 and 45 are skipped here and in the next statement, leaving a two-cell
                // hole inside the cluster.
                Block4[42] = Block4[43] = Block4[46] = Block4[47] = 1;

                Block4[52] = Block4[53] = Block4[56] = Block4[57] = 1;

                // Only 62, 63 and 67 are set; 64 to 66 stay 0, closing the bottom of the top
                // cluster.
                Block4[62] = Block4[63] = Block4[67] = 1;

                // The main body begins with a single cell at 143; the next statement skips 155, so
                // that cell stays 0.
                Block4[143] = 1;

                Block4[153] = Block4[154] = Block4[156] = 1;

                Block4[163] = Block4[164] = Block4[165] = Block4[166] = 1;

                Block4[172] = Block4[173] = Block4[174] = Block4[175] = Block4[176] = 1;

                Block4[182] = Block4[183] = Block4[184] = Block4[185] = Block4[186] = Block4[187] = Block4[188] = 1;

                // Runs from 191 onward start on a digit of 1, one lower than the runs above, and
                // most stay eight or seven cells wide down to 367.
                Block4[191] = Block4[192] = Block4[193] = Block4[194] = Block4[195] = Block4[196] = Block4[197] = Block4[198] = 1;

                Block4[201] = Block4[202] = Block4[203] = Block4[204] = Block4[205] = Block4[206] = Block4[207] = Block4[208] = 1;

                Block4[211] = Block4[212] = Block4[213] = Block4[214] = Block4[215] = Block4[216] = Block4[217] = Block4[218] = 1;

                Block4[221] = Block4[222] = Block4[223] = Block4[224] = Block4[225] = Block4[226] = Block4[227] = Block4[228] = 1;

                Block4[231] = Block4[232] = Block4[233] = Block4[234] = Block4[235] = Block4[236] = Block4[237] = 1;

                Block4[241] = Block4[242] = Block4[243] = Block4[244] = Block4[245] = Block4[246] = Block4[247] = 1;

                Block4[251] = Block4[252] = Block4[253] = Block4[254] = Block4[255] = Block4[256] = Block4[257] = Block4[258] = 1;

                Block4[261] = Block4[262] = Block4[263] = Block4[264] = Block4[265] = Block4[266] = Block4[267] = Block4[268] = 1;

                Block4[271] = Block4[272] = Block4[273] = Block4[274] = Block4[275] = Block4[276] = Block4[277] = 1;

                Block4[281] = Block4[282] = Block4[283] = Block4[284] = Block4[285] = Block4[286] = Block4[287] = 1;

                Block4[291] = Block4[292] = Block4[293] = Block4[294] = Block4[295] = Block4[296] = Block4[297] = 1;

                Block4[301] = Block4[302] = Block4[303] = Block4[304] = Block4[305] = Block4[306] = Block4[307] = 1;

                Block4[311] = Block4[312] = Block4[313] = Block4[314] = Block4[315] = Block4[316] = Block4[317] = 1;

                Block4[321] = Block4[322] = Block4[323] = Block4[324] = Block4[325] = Block4[326] = Block4[327] = 1;

                Block4[331] = Block4[332] = Block4[333] = Block4[334] = Block4[335] = Block4[336] = Block4[337] = 1;

                Block4[341] = Block4[342] = Block4[343] = Block4[344] = Block4[345] = Block4[346] = Block4[347] = 1;

                Block4[351] = Block4[352] = Block4[353] = Block4[354] = Block4[355] = Block4[356] = Block4[357] = 1;

                Block4[361] = Block4[362] = Block4[363] = Block4[364] = Block4[365] = Block4[366] = Block4[367] = 1;

                Block4[372] = Block4[373] = Block4[374] = Block4[375] = Block4[376] = Block4[377] = 1;

                Block4[383] = Block4[384] = Block4[385] = Block4[386] = Block4[387] = 1;

                Block4[393] = Block4[394] = Block4[395] = Block4[396] = 1;

                Block4[404] = Block4[405] = Block4[406] = 1;

                // The layout widens again toward the end: five cells here, then six, then eight.
                Block4[414] = Block4[415] = Block4[416] = Block4[417] = Block4[418] = 1;

                Block4[423] = Block4[424] = Block4[425] = Block4[426] = Block4[427] = Block4[428] = 1;

                // These last two runs end at 439 and 449; 449 is the last valid index of a
                // 450-entry array, so extending either run past it would throw during
                // construction.
                Block4[432] = Block4[433] = Block4[434] = Block4[435] = Block4[436] = Block4[437] = Block4[438] = Block4[439] =1;

                Block4[442] = Block4[443] = Block4[444] = Block4[445] = Block4[446] = Block4[447] = Block4[448] = Block4[449]  =1;
                // The earlier 410-entry array is no longer referenced once BLOCK is assigned here.
                this.BLOCK = Block4;
                // Without this break, case 5 would run and overwrite BLOCK.
                break;
            case 5:
                // Stage 5 sets cells from 97 to 409, all in one chained statement below.
                int[] Block5 = new int[30*15];

                // Index 240, 250 and so on up to 310 fall inside the unbroken run from 231 through
                // 316 (86 cells), so here groups do touch across the step of 10. Index 317 is
                // skipped, as are 326 and 327, 336 and 337, 346 and 347; toward the end only pairs
                // such as 358 to 359 and single cells 399 and 409 remain, 409 being the highest
                // set.
                Block5[97] =
                Block5[103] =
                Block5[107] =
                Block5[112] = Block5[113] = Block5[114] = Block5[115] =
                Block5[117] = Block5[118] =
                Block5[122] = Block5[123] = Block5[124] = Block5[125] = Block5[126] = Block5[127] = Block5[128] =
                Block5[131] = Block5[132] = Block5[133] = Block5[134] = Block5[135] = Block5[136] = Block5[137] = Block5[138] = Block5[139] =
                Block5[141] = Block5[142] = Block5[143] = Block5[144] = Block5[145] = Block5[146] = Block5[147] = Block5[148] = Block5[149] =
                Block5[151] = Block5[152] = Block5[153] = Block5[154] = Block5[155] = Block5[156] = Block5[157] = Block5[158] = Block5[159] =
                Block5[161] = Block5[162] = Block5[163] = Block5[164] = Block5[165] = Block5[166] = Block5[167] = Block5[168] = Block5[169] =
                Block5[171] = Block5[172] = Block5[173] = Block5[174] = Block5[175] = Block5[176] = Block5[177] = Block5[178] = Block5[179] =
                Block5[181] = Block5[182] = Block5[183] = Block5[184] = Block5[185] = Block5[186] = Block5[187] = Block5[188] = Block5[189] =
                Block5[193] = Block5[194] = Block5[195] = Block5[196] = Block5[197] = Block5[198] = Block5[199] =
                Block5[202] = Block5[203] = Block5[204] = Block5[205] = Block5[206] = Block5[207] = Block5[208] = Block5[209] =
                Block5[212] = Block5[213] = Block5[214] = Block5[215] = Block5[216] = Block5[217] = Block5[218] = Block5[219] =
                Block5[221] = Block5[222] = Block5[223] = Block5[224] = Block5[225] = Block5[226] = Block5[227] = Block5[228] = Block5[229] =
                Block5[231] = Block5[232] = Block5[233] = Block5[234] = Block5[235] = Block5[236] = Block5[237] = Block5[238] = Block5[239] = Block5[240] =
                Block5[241] = Block5[242] = Block5[243] = Block5[244] = Block5[245] = Block5[246] = Block5[247] = Block5[248] = Block5[249] = Block5[250] = Block5[251] =
                Block5[252] = Block5[253] = Block5[254] = Block5[255] = Block5[256] = Block5[257] = Block5[258] = Block5[259] = Block5[260] = Block5[261] =
                Block5[262] = Block5[263] = Block5[264] = Block5[265] = Block5[266] = Block5[267] = Block5[268] = Block5[269] = Block5[270] = Block5[271] =
                Block5[272] = Block5[273] = Block5[274] = Block5[275] = Block5[276] = Block5[277] = Block5[278] = Block5[279] = Block5[280] = Block5[281] =
                Block5[282] = Block5[283] = Block5[284] = Block5[285] = Block5[286] = Block5[287] = Block5[288] = Block5[289] = Block5[290] = Block5[291] =
                Block5[292] = Block5[293] = Block5[294] = Block5[295] = Block5[296] = Block5[297] = Block5[298] = Block5[299] = Block5[300] = Block5[301] =
                Block5[302] = Block5[303] = Block5[304] = Block5[305] = Block5[306] = Block5[307] = Block5[308] = Block5[309] = Block5[310] = Block5[311] =
                Block5[312] = Block5[313] = Block5[314] = Block5[315] = Block5[316] = Block5[318] = Block5[319] =
                Block5[320] = Block5[321] = Block5[322] = Block5[323] = Block5[324] = Block5[325] =
                Block5[328] = Block5[329] = Block5[330] = Block5[331] = Block5[332] = Block5[333] = Block5[334] = Block5[335] =
                Block5[338] = Block5[339] = Block5[340] = Block5[341] = Block5[342] = Block5[343] = Block5[344] = Block5[345] =
                Block5[348] = Block5[349] = Block5[350] = Block5[351] = Block5[352] = Block5[353] = Block5[354] = Block5[355] =
                Block5[358] = Block5[359] =
                Block5[361] = Block5[362] = Block5[363] = Block5[364] = Block5[365] =
                Block5[368] = Block5[369] =
                Block5[372] = Block5[373] = Block5[374] = Block5[375] =
                Block5[378] = Block5[379] =
                Block5[382] = Block5[383] = Block5[384] = Block5[385] =
                Block5[388] = Block5[389] =
                Block5[393] = Block5[394] =
                Block5[399] =
                Block5[409] = 1;
                // BLOCK takes stage 5's array; every index not named in the chain above keeps its
                // default 0.
                this.BLOCK = Block5;
                // Without this break, case 6 would run and replace stage 5's map.
                break;
            case 6:
                // Stage 6 sets cells from 96 to 448 in a single statement that runs until the
                // final = 1.
                int[] Block6 = new int[30*15];
                // The blank line inside this chain does not end the statement; Java ignores it, so
                // 406 onward are set by the same assignment. Indices 399 to 405 are not named and
                // stay 0, as do 250, 330, 340, 350 and 359. The run from 251 to 329 is unbroken,
                // 79 cells.
                Block6[96] = Block6[105] = Block6[106] = Block6[115] = Block6[116] =
                Block6[122] = Block6[123] = Block6[124] = Block6[125] = Block6[126] = Block6[127] =
                Block6[132] = Block6[133] = Block6[134] = Block6[135] = Block6[136] = Block6[137] =
                Block6[142] = Block6[143] = Block6[144] = Block6[145] = Block6[146] = Block6[147] =
                Block6[152] = Block6[153] = Block6[154] = Block6[155] = Block6[156] = Block6[157] =
                Block6[161] = Block6[162] = Block6[163] = Block6[164] = Block6[165] = Block6[166] = Block6[167] =
                Block6[171] = Block6[172] = Block6[173] = Block6[174] = Block6[175] = Block6[176] = Block6[177] =
                Block6[181] = Block6[182] = Block6[183] = Block6[184] = Block6[185] = Block6[186] = Block6[187] =
                Block6[191] = Block6[192] = Block6[193] = Block6[194] = Block6[195] = Block6[196] = Block6[197] =
                Block6[201] = Block6[202] = Block6[203] = Block6[204] = Block6[205] = Block6[206] = Block6[207] =
                Block6[211] = Block6[212] = Block6[213] = Block6[214] = Block6[215] = Block6[216] = Block6[217] = Block6[218] =
                Block6[221] = Block6[222] = Block6[223] = Block6[224] = Block6[225] = Block6[226] = Block6[227] = Block6[228] =
                Block6[231] = Block6[232] = Block6[233] = Block6[234] = Block6[235] = Block6[236] = Block6[237] = Block6[238] =
                Block6[241] = Block6[242] = Block6[243] = Block6[244] = Block6[245] = Block6[246] = Block6[247] = Block6[248] = Block6[249] =
                Block6[251] = Block6[252] = Block6[253] = Block6[254] = Block6[255] = Block6[256] = Block6[257] = Block6[258] = Block6[259] = Block6[260] =
                Block6[261] = Block6[262] = Block6[263] = Block6[264] = Block6[265] = Block6[266] = Block6[267] = Block6[268] = Block6[269] = Block6[270] = Block6[271] =
                Block6[272] = Block6[273] = Block6[274] = Block6[275] = Block6[276] = Block6[277] = Block6[278] = Block6[279] = Block6[280] = Block6[281] =
                Block6[282] = Block6[283] = Block6[284] = Block6[285] = Block6[286] = Block6[287] = Block6[288] = Block6[289] = Block6[290] = Block6[291] =
                Block6[292] = Block6[293] = Block6[294] = Block6[295] = Block6[296] = Block6[297] = Block6[298] = Block6[299] = Block6[300] = Block6[301] =
                Block6[302] = Block6[303] = Block6[304] = Block6[305] = Block6[306] = Block6[307] = Block6[308] = Block6[309] = Block6[310] = Block6[311] =
                Block6[312] = Block6[313] = Block6[314] = Block6[315] = Block6[316] = Block6[317] = Block6[318] = Block6[319] = Block6[320] = Block6[321] =
                Block6[322] = Block6[323] = Block6[324] = Block6[325] = Block6[326] = Block6[327] = Block6[328] = Block6[329] =
                Block6[331] = Block6[332] = Block6[333] = Block6[334] = Block6[335] = Block6[336] = Block6[337] = Block6[338] = Block6[339] =
                Block6[341] = Block6[342] = Block6[343] = Block6[344] = Block6[345] = Block6[346] = Block6[347] = Block6[348] = Block6[349] =
                Block6[351] = Block6[352] = Block6[353] = Block6[354] = Block6[355] = Block6[356] = Block6[357] = Block6[358] =
                Block6[360] = Block6[361] = Block6[362] = Block6[363] = Block6[364] = Block6[365] = Block6[366] = Block6[367] = Block6[368] =
                Block6[370] = Block6[371] = Block6[372] = Block6[373] = Block6[374] = Block6[375] = Block6[376] = Block6[377] = Block6[378] =
                Block6[380] = Block6[381] = Block6[382] = Block6[383] = Block6[384] = Block6[385] = Block6[386] = Block6[387] = Block6[388] =
                Block6[390] = Block6[391] = Block6[392] = Block6[393] = Block6[394] = Block6[395] = Block6[396] = Block6[397] = Block6[398] =

                Block6[406] = Block6[407] = Block6[408] = Block6[416] = Block6[417] = Block6[418] =
                Block6[421] = Block6[422] = Block6[423] = Block6[424] = Block6[425] = Block6[426] = Block6[427] = Block6[428] =
                Block6[431] = Block6[432] = Block6[433] = Block6[434] = Block6[435] = Block6[436] = Block6[437] = Block6[438] =
                Block6[441] = Block6[442] = Block6[443] = Block6[444] = Block6[445] = Block6[446] = Block6[447] = Block6[448] = 1;

                // BLOCK takes stage 6's array, whose only nonzero cells are those named in the
                // chain above.
                this.BLOCK = Block6;
                // Without this break, case 7 would run next and overwrite BLOCK.
                break;
            case 7:
                // Stage 7 sets cells from 104 to 438.
                int[] Block7 = new int[30*15];

                // Each line of this chain is one group of the step-of-10 pattern, starting with
                // two-cell groups (104 and 105, 114 and 115) and widening to nine cells at 411 to
                // 419 and 421 to 429. Indices 430 to 435 are not named, so the last group, 436 to
                // 438, sits apart from the rest.
                Block7[104] = Block7[105] =
                Block7[114] = Block7[115] =
                Block7[124] = Block7[125] =
                Block7[133] = Block7[134] = Block7[135] =
                Block7[142] = Block7[143] = Block7[144] = Block7[145] =
                Block7[152] = Block7[153] = Block7[154] = Block7[155] =
                Block7[162] = Block7[163] = Block7[164] = Block7[165] =
                Block7[172] = Block7[173] = Block7[174] = Block7[175] =
                Block7[182] = Block7[183] = Block7[184] = Block7[185] =
                Block7[192] = Block7[193] = Block7[194] = Block7[195] =
                Block7[202] = Block7[203] = Block7[204] = Block7[205] =
                Block7[212] = Block7[213] = Block7[214] = Block7[215] =
                Block7[222] = Block7[223] = Block7[224] = Block7[225] =
                Block7[232] = Block7[233] = Block7[234] = Block7[235] =
                Block7[242] = Block7[243] = Block7[244] = Block7[245] =
                Block7[252] = Block7[253] = Block7[254] = Block7[255] = Block7[256] =
                Block7[261] = Block7[262] = Block7[263] = Block7[264] = Block7[265] = Block7[266] =
                Block7[271] = Block7[272] = Block7[273] = Block7[274] = Block7[275] = Block7[276] =
                Block7[281] = Block7[282] = Block7[283] = Block7[284] = Block7[285] = Block7[286] =
                Block7[291] = Block7[292] = Block7[293] = Block7[294] = Block7[295] = Block7[296] = Block7[297] =
                Block7[301] = Block7[302] = Block7[303] = Block7[304] = Block7[305] = Block7[306] = Block7[307] =
                Block7[311] = Block7[312] = Block7[313] = Block7[314] = Block7[315] = Block7[316] = Block7[317] =
                Block7[321] = Block7[322] = Block7[323] = Block7[324] = Block7[325] = Block7[326] = Block7[327] =
                Block7[331] = Block7[332] = Block7[333] = Block7[334] = Block7[335] = Block7[336] =
                Block7[341] = Block7[342] = Block7[343] = Block7[344] = Block7[345] = Block7[346] =
                Block7[351] = Block7[352] = Block7[353] = Block7[354] = Block7[355] = Block7[356] = Block7[357] =
                Block7[361] = Block7[362] = Block7[363] = Block7[364] = Block7[365] = Block7[366] = Block7[367] =
                Block7[371] = Block7[372] = Block7[373] = Block7[374] = Block7[375] = Block7[376] = Block7[377] = Block7[378] =
                Block7[381] = Block7[382] = Block7[383] = Block7[384] = Block7[385] = Block7[386] = Block7[387] = Block7[388] =
                Block7[391] = Block7[392] = Block7[393] = Block7[394] = Block7[395] = Block7[396] = Block7[397] = Block7[398] =
                Block7[401] = Block7[402] = Block7[403] = Block7[404] = Block7[405] = Block7[406] = Block7[407] = Block7[408] =
                Block7[411] = Block7[412] = Block7[413] = Block7[414] = Block7[415] = Block7[416] = Block7[417] = Block7[418] = Block7[419] =
                Block7[421] = Block7[422] = Block7[423] = Block7[424] = Block7[425] = Block7[426] = Block7[427] = Block7[428] = Block7[429] =
                Block7[436] = Block7[437] = Block7[438] = 1;



                // The blank lines above are ignored by Java and do not change the map.
                this.BLOCK = Block7;
                // Without this break, case 8 would run and overwrite BLOCK.
                break;
            case 8:
                // Stage 8 sets cells from 122 to 442.
                int[] Block8 = new int[30*15];



                // As in stage 6, a blank line inside this chain does not end the statement; the
                // group 420 to 427 after it is still set to 1. Indices 418 and 419 are not named
                // and stay 0. Groups 400 to 408 and 410 to 417 begin on a digit of 0, the only
                // ones in this stage to do so.
                Block8[122] = Block8[123] = Block8[124] = Block8[125] =
                Block8[132] = Block8[133] = Block8[134] = Block8[135] = Block8[136] =
                Block8[142] = Block8[143] = Block8[144] = Block8[145] = Block8[146] =
                Block8[152] = Block8[153] = Block8[154] = Block8[155] = Block8[156] =
                Block8[162] = Block8[163] = Block8[164] = Block8[165] = Block8[166] =
                Block8[172] = Block8[173] = Block8[174] = Block8[175] = Block8[176] = Block8[177] =
                Block8[181] = Block8[182] = Block8[183] = Block8[184] = Block8[185] = Block8[186] = Block8[187] =
                Block8[191] = Block8[192] = Block8[193] = Block8[194] = Block8[195] = Block8[196] = Block8[197] =
                Block8[201] = Block8[202] = Block8[203] = Block8[204] = Block8[205] = Block8[206] = Block8[207] =
                Block8[211] = Block8[212] = Block8[213] = Block8[214] = Block8[215] = Block8[216] = Block8[217] =
                Block8[221] = Block8[222] = Block8[223] = Block8[224] = Block8[225] = Block8[226] = Block8[227] =
                Block8[232] = Block8[233] = Block8[234] = Block8[235] = Block8[236] =
                Block8[242] = Block8[243] = Block8[244] = Block8[245] = Block8[246] =
                Block8[252] = Block8[253] = Block8[254] = Block8[255] = Block8[256] =
                Block8[262] = Block8[263] = Block8[264] = Block8[265] =
                Block8[272] = Block8[273] = Block8[274] = Block8[275] = Block8[276] =
                Block8[281] = Block8[282] = Block8[283] = Block8[284] = Block8[285] = Block8[286] =
                Block8[291] = Block8[292] = Block8[293] = Block8[294] = Block8[295] = Block8[296] =
                Block8[301] = Block8[302] = Block8[303] = Block8[304] = Block8[305] = Block8[306] = Block8[307] =
                Block8[311] = Block8[312] = Block8[313] = Block8[314] = Block8[315] = Block8[316] = Block8[317] = Block8[318] =
                Block8[321] = Block8[322] = Block8[323] = Block8[324] = Block8[325] = Block8[326] = Block8[327] = Block8[328] = Block8[329] =
                Block8[331] = Block8[332] = Block8[333] = Block8[334] = Block8[335] = Block8[336] = Block8[337] = Block8[338] = Block8[339] =
                Block8[341] = Block8[342] = Block8[343] = Block8[344] = Block8[345] = Block8[346] = Block8[347] = Block8[348] = Block8[349] =
                Block8[351] = Block8[352] = Block8[353] = Block8[354] = Block8[355] = Block8[356] = Block8[357] = Block8[358] = Block8[359] =
                Block8[361] = Block8[362] = Block8[363] = Block8[364] = Block8[365] = Block8[366] = Block8[367] = Block8[368] = Block8[369] =
                Block8[371] = Block8[372] = Block8[373] = Block8[374] = Block8[375] = Block8[376] = Block8[377] = Block8[378] =
                Block8[381] = Block8[382] = Block8[383] = Block8[384] = Block8[385] = Block8[386] = Block8[387] = Block8[388] =
                Block8[391] = Block8[392] = Block8[393] = Block8[394] = Block8[395] = Block8[396] = Block8[397] = Block8[398] =
                Block8[400] = Block8[401] = Block8[402] = Block8[403] = Block8[404] = Block8[405] = Block8[406] = Block8[407] = Block8[408] =
                Block8[410] = Block8[411] = Block8[412] = Block8[413] = Block8[414] = Block8[415] = Block8[416] = Block8[417] =

                Block8[420] = Block8[421] = Block8[422] = Block8[423] = Block8[424] = Block8[425] = Block8[426] = Block8[427] =
                Block8[431] = Block8[432] = Block8[433] =
                Block8[441] = Block8[442] = 1;

                // BLOCK takes stage 8's array; cells 443 to 449 remain 0 because the chain ends at
                // 442.
                this.BLOCK = Block8;
                // Without this break, case 9 would run and replace stage 8's map.
                break;
            case 9:
                // Stage 9 sets cells from 54 up to 449, the last valid index.
                int[] Block9 = new int[30*15];
                // Line breaks here split groups mid-way (82 and 83 end one line, 84 and 85 start
                // the next), so find a group by its tens rather than by line. Indices 406, 416 and
                // 437 are left out of their groups and stay 0. Adding an index of 450 or more
                // would throw when stage 9 is built.
                Block9[54] = Block9[63] = Block9[64] = Block9[72] = Block9[73] = Block9[74] = Block9[75] = Block9[82] = Block9[83] =
                Block9[84] = Block9[85] = Block9[92] = Block9[93] = Block9[94] = Block9[95] = Block9[102] = Block9[103] = Block9[104] =
                Block9[105] = Block9[112] = Block9[113] = Block9[114] = Block9[115] = Block9[122] = Block9[123] = Block9[124] = Block9[125] =
                Block9[132] = Block9[133] = Block9[134] = Block9[135] = Block9[142] = Block9[143] = Block9[144] = Block9[145] = Block9[152] =
                Block9[153] = Block9[154] = Block9[155] = Block9[156] = Block9[162] = Block9[163] = Block9[164] = Block9[165] = Block9[166] =
                Block9[172] = Block9[173] = Block9[174] = Block9[175] = Block9[176] = Block9[182] = Block9[183] = Block9[184] = Block9[185] =
                Block9[186] = Block9[192] = Block9[193] = Block9[194] = Block9[195] = Block9[196] = Block9[202] = Block9[203] = Block9[204] =
                Block9[205] = Block9[206] = Block9[212] = Block9[213] = Block9[214] = Block9[215] = Block9[222] = Block9[223] = Block9[224] =
                Block9[225] = Block9[232] = Block9[233] = Block9[234] = Block9[235] = Block9[242] = Block9[243] = Block9[244] = Block9[245] =
                Block9[252] = Block9[253] = Block9[254] = Block9[255] = Block9[256] = Block9[262] = Block9[263] = Block9[264] = Block9[265] =
                Block9[266] = Block9[272] = Block9[273] = Block9[274] = Block9[275] = Block9[276] = Block9[283] = Block9[284] = Block9[285] =
                Block9[286] = Block9[293] = Block9[294] = Block9[295] = Block9[296] = Block9[303] = Block9[304] = Block9[305] = Block9[306] =
                Block9[313] = Block9[314] = Block9[315] = Block9[316] = Block9[323] = Block9[324] = Block9[325] = Block9[326] = Block9[327] =
                Block9[333] = Block9[334] = Block9[335] = Block9[336] = Block9[337] = Block9[343] = Block9[344] = Block9[345] = Block9[346] =
                Block9[347] = Block9[353] = Block9[354] = Block9[355] = Block9[356] = Block9[357] = Block9[363] = Block9[364] = Block9[365] =
                Block9[366] = Block9[367] = Block9[368] = Block9[373] = Block9[374] = Block9[375] = Block9[376] = Block9[377] = Block9[378] =
                Block9[384] = Block9[385] = Block9[386] = Block9[387] = Block9[388] = Block9[394] = Block9[395] = Block9[396] = Block9[397] =
                Block9[398] = Block9[404] = Block9[405] = Block9[407] = Block9[408] = Block9[414] = Block9[415] = Block9[417] = Block9[418] =
                Block9[424] = Block9[425] = Block9[426] = Block9[427] = Block9[428] = Block9[429] = Block9[434] = Block9[435] = Block9[436] =
                Block9[438] = Block9[439] = Block9[444] = Block9[445] = Block9[446] = Block9[447] = Block9[448] = Block9[449] = 1;
                // BLOCK takes stage 9's array, which has nonzero cells at both 54 and the array's
                // final index 449.
                this.BLOCK = Block9;
                // Without this break, case 10 would run and overwrite BLOCK.
                break;
            case 10:
                // Stage 10 sets cells from 65 to 444, in two clusters separated by unset cells.
                int[] Block10 = new int[30*15];
                // Some lines begin with = instead of ending with it; this is only layout and the
                // chain is still one statement. The upper cluster ends at 344 and 345, nothing
                // from 346 to 370 is named, and the lower cluster starts at 371. Inside it, 392
                // and 393 and then 403 stay 0.
                Block10[65] = Block10[75] = Block10[76] = Block10[77]
                = Block10[85] = Block10[86] = Block10[87]
                = Block10[95] = Block10[96] = Block10[97] = Block10[105] = Block10[106] = Block10[107] = Block10[115] = Block10[116] =
                Block10[117] = Block10[125] = Block10[126] = Block10[127] = Block10[135] = Block10[136] = Block10[137] = Block10[144] =
                Block10[145] = Block10[146] = Block10[147] = Block10[154] = Block10[155] = Block10[156] = Block10[157] = Block10[164] =
                Block10[165] = Block10[166] = Block10[167] = Block10[174] = Block10[175] = Block10[176] = Block10[177] = Block10[184] =
                Block10[185] = Block10[186] = Block10[194] = Block10[195] = Block10[196] =
                Block10[204] = Block10[205] = Block10[206] = Block10[214] = Block10[215] = Block10[216] = Block10[223] =
                Block10[224] = Block10[225] = Block10[226] = Block10[233] = Block10[234] = Block10[235] = Block10[236] =
                Block10[243] = Block10[244] = Block10[245] = Block10[246] = Block10[253] = Block10[254] = Block10[255] =
                Block10[256] = Block10[263] = Block10[264] = Block10[265] = Block10[266] = Block10[273] = Block10[274] =
                Block10[275] = Block10[276] = Block10[283] = Block10[284] = Block10[285] = Block10[293] = Block10[294]
                = Block10[295] = Block10[302] = Block10[303] = Block10[304] = Block10[305] = Block10[312] = Block10[313]
                = Block10[314] = Block10[315] = Block10[322] = Block10[323] = Block10[324] = Block10[325]
                = Block10[333] = Block10[334] = Block10[335] = Block10[344] = Block10[345] =
                Block10[371] = Block10[372] =
                Block10[381] = Block10[382] =
                Block10[391] = Block10[394] =
                Block10[401] = Block10[402] = Block10[404] =
                Block10[411] = Block10[412] = Block10[413] =
                Block10[421] = Block10[422] = Block10[423] = Block10[424] =
                Block10[431] = Block10[432] = Block10[433] = Block10[434] =
                Block10[443] = Block10[444] = 1;
                // BLOCK takes stage 10's array; both clusters are in this one array.
                this.BLOCK = Block10;
                // Without this break, case 11 would run and replace stage 10's map.
                break;
            case 11:
                // Stage 11 sets cells from 15 to 416.
                int[] Block11 = new int[30*15];
                // Indices 15 to 44 form a small top cluster; the chain then jumps from 44 to 134,
                // so 45 to 133 stay 0. The main body runs in groups of four to seven cells down to
                // 403 to 406, with 416 set on its own as the highest index.
                Block11[15] = Block11[16] =
                Block11[24] = Block11[25] = Block11[26] = Block11[27] =
                Block11[34] = Block11[44] = Block11[134] = Block11[135] = Block11[136] =
                Block11[144] = Block11[145] = Block11[146] =
                Block11[153] = Block11[154] = Block11[155] = Block11[156] = Block11[157] =
                Block11[163] = Block11[164] = Block11[165] = Block11[166] = Block11[167] =
                Block11[173] = Block11[174] = Block11[175] = Block11[176] = Block11[177] =
                Block11[183] = Block11[184] = Block11[185] = Block11[186] = Block11[187] =
                Block11[192] = Block11[193] = Block11[194] = Block11[195] = Block11[196] = Block11[197] =
                Block11[203] = Block11[204] = Block11[205] = Block11[206] = Block11[207] =
                Block11[213] = Block11[214] = Block11[215] = Block11[216] = Block11[217] =
                Block11[223] = Block11[224] = Block11[225] = Block11[226] = Block11[227] =
                Block11[234] = Block11[235] = Block11[236] = Block11[237] =
                Block11[244] = Block11[245] = Block11[246] = Block11[247] =
                Block11[254] = Block11[255] = Block11[256] = Block11[257] =
                Block11[263] = Block11[264] = Block11[265] = Block11[266] = Block11[267] =
                Block11[273] = Block11[274] = Block11[275] = Block11[276] = Block11[277] =
                Block11[284] = Block11[285] = Block11[286] = Block11[287] =
                Block11[293] = Block11[294] = Block11[295] = Block11[296] = Block11[297] =
                Block11[303] = Block11[304] = Block11[305] = Block11[306] = Block11[307] =
                Block11[313] = Block11[314] = Block11[315] = Block11[316] = Block11[317] =
                Block11[323] = Block11[324] = Block11[325] = Block11[326] = Block11[327] =
                Block11[332] = Block11[333] = Block11[334] = Block11[335] = Block11[336] = Block11[337] =
                Block11[342] = Block11[343] = Block11[344] = Block11[345] = Block11[346] = Block11[347] =
                Block11[352] = Block11[353] = Block11[354] = Block11[355] = Block11[356] = Block11[357] = Block11[358] =
                Block11[362] = Block11[363] = Block11[364] = Block11[365] = Block11[366] = Block11[367] = Block11[368] =
                Block11[372] = Block11[373] = Block11[374] = Block11[375] = Block11[376] = Block11[377] = Block11[378] =
                Block11[383] = Block11[384] = Block11[385] = Block11[386] = Block11[387] =
                Block11[393] = Block11[394] = Block11[395] = Block11[396] = Block11[397] =
                Block11[403] = Block11[404] = Block11[405] = Block11[406] =
                Block11[416]= 1;
                // BLOCK takes stage 11's array.
                this.BLOCK = Block11;
                // Without this break, case 12 would run and overwrite stage 11's map with stage
                // 12's.
                break;


            case 12:
                // Stage 12 sets cells from 105 to 355.
                int[] Block12 = new int[30*15];
                // Each line of this chain holds two or three groups of the step-of-10 pattern,
                // e.g. 114 to 117 and 124 to 127 on the first line. The widest groups are 302 to
                // 307 through 332 to 337, six cells each; the last group is only 354 and 355, and
                // everything from 356 to 449 stays 0.
                Block12[105] = Block12[114] = Block12[115] = Block12[116] = Block12[117] = Block12[124] = Block12[125] = Block12[126] = Block12[127] =
                Block12[133] = Block12[134] = Block12[135] = Block12[136] = Block12[137] = Block12[143] = Block12[144] = Block12[145] = Block12[146] = Block12[147] =
                Block12[153] = Block12[154] = Block12[155] = Block12[156] = Block12[157] = Block12[163] = Block12[164] = Block12[165] = Block12[166] = Block12[167] =
                Block12[173] = Block12[174] = Block12[175] = Block12[176] = Block12[183] = Block12[184] = Block12[185] = Block12[186] =
                Block12[193] = Block12[194] = Block12[195] = Block12[196] = Block12[203] = Block12[204] = Block12[205] = Block12[206] = Block12[213] =
                Block12[214] = Block12[215] = Block12[216] = Block12[223] = Block12[224] = Block12[225] = Block12[226] = Block12[233] = Block12[234] =
                Block12[235] = Block12[236] = Block12[243] = Block12[244] = Block12[245] = Block12[246] = Block12[253] = Block12[254] = Block12[255] =
                Block12[256] = Block12[263] = Block12[264] = Block12[265] = Block12[266] = Block12[273] = Block12[274] = Block12[275] = Block12[276] =
                Block12[283] = Block12[284] = Block12[285] = Block12[286] = Block12[287] = Block12[293] = Block12[294] = Block12[295] = Block12[296] = Block12[297] =
                Block12[302] = Block12[303] = Block12[304] = Block12[305] = Block12[306] = Block12[307] = Block12[312] = Block12[313] = Block12[314] = Block12[315] = Block12[316] = Block12[317] =
                Block12[322] = Block12[323] = Block12[324] = Block12[325] = Block12[326] = Block12[327] = Block12[332] = Block12[333] = Block12[334] = Block12[335] = Block12[336] = Block12[337] =
                Block12[343] = Block12[344] = Block12[345] = Block12[346] = Block12[347] = Block12[354] = Block12[355] = 1;
                // BLOCK takes stage 12's array.
                this.BLOCK = Block12;
                // Without this break, control would reach the default branch and replace stage
                // 12's map with an empty one.
                break;
            // Reached for every stage number outside 1 to 12, including 0 and negatives; the
            // constructor raises no error for them.
            default:
                // No element is set, so all 450 cells are 0; still, assigning this array keeps
                // BLOCK at 450 entries, the same length as every stage's map, rather than the 410
                // it starts with.
                int[] DefaultBlock = new int[30*15];
                this.BLOCK = DefaultBlock;
        }

    }
}
