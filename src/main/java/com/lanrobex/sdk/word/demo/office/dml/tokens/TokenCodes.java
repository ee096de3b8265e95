/*
 * Maps short field names to integer codes through reflection. lookupCode finds a public static
 * field of this class by its exact name and returns its int value, falling back to 208. Many
 * constants share a value, and several equal the fallback 208, so a result of 208 does not show
 * whether the name existed. Renaming, removing or hiding a field does not fail at compile time;
 * lookups for that name just start returning 208.
 */
package com.lanrobex.sdk.word.demo.office.dml.tokens;

import java.lang.reflect.Field;

public class TokenCodes
{
	// Returns the value of the constant with the given field name, or 208 if there is none.
	public static int lookupCode(String key)
	{
		// The default stays in place whenever a step below throws, because the assignment from
		// getInt is then skipped.
		int code = 208;

		try
		{
			// getField finds only public fields and matches the name exactly, including case, so
			// lookupCode("ah") misses aH and returns 208. A null key makes getField throw
			// NullPointerException, which the catch also absorbs.
			Field field = TokenCodes.class.getField(key);
			// getInt accepts null as receiver because the fields are static. It widens byte, short
			// or char fields, but a long or non-numeric field throws IllegalArgumentException and
			// leaves 208. Example: lookupCode("aH") returns 177.
			code = field.getInt(null);
		}
		catch (Exception e)
		{
		}
		return code;
	}

	/**
	 * Values are not unique: cc, bU, bV, bW and bT are all 2, bA and ct are 8, bx and bJ are 11,
	 * and Q, bi and bl are 99. A code alone therefore cannot recover the name that produced it.
	 */
	public static final int bA = 8;

	public static final int bH = 21;

	public static final int K = 22;
	
	public static final int cc = 2;	
	public static final int aa = 105;	
	public static final int V = 16;
	public static final int cB = 64;
	public static final int cA = 97;
	public static final int be = 210;
	
	public static final int aH = 177;
	public static final int ap = 176;
	public static final int cC = 63;
	public static final int cD = 61;
	public static final int cE = 62;
	public static final int ax = 111;
	public static final int as = 110;
	public static final int aw = 127;
	
	public static final int at = 135;
	public static final int au = 134;
	public static final int az = 132;
	public static final int aA = 133;
	
	public static final int ar = 120;
	public static final int aO = 122;
	public static final int aN = 121;
	public static final int aK = 112;
	public static final int ay = 113;
	public static final int av = 114;
	public static final int aR = 116;
	public static final int aF = 115;
	public static final int aL = 117;
	public static final int aC = 118;
	public static final int aD = 119;
			
	public static final int aM = 109;
	
	public static final int aB = 131;
	public static final int aG = 129;
	public static final int aE = 128;
	public static final int aI = 130;
	
	public static final int aq = 125;
	public static final int aQ = 123;
	public static final int aJ = 124;
	public static final int aP = 126;
	
	public static final int ac = 102;
	public static final int ab = 103;
	public static final int ad = 104;
	
	public static final int A = 84;
	public static final int bC = 10;
	
	public static final int m = 193;

	public static final int aZ = 9;  
	public static final int B = 95;
	public static final int cp = 93;
	public static final int cj = 187;
	public static final int cn = 58;
	/**
	 * aV holds 208, the same as the fallback, as do a, T, P, aU and many fields below. For these
	 * names lookupCode returns 208 whether or not the field is found.
	 */
	public static final int aV = 208;
	public static final int q = 200;	
		
	public static final int W = 37;
	public static final int X = 38;
	public static final int Y = 39;
	public static final int Z = 40;   
	public static final int O = 55;
	public static final int n = 191;
	public static final int aj = 188;
	public static final int T = 208;
	public static final int P = 208;
	public static final int bU = 2;
	public static final int bV = 2;
	public static final int bW = 2;
	public static final int bT = 2;
	
	public static final int bx = 11;

	/**
	 * bP at 212 is the largest code and bM at 1 the smallest, so every lookupCode result, fallback
	 * included, lies between 1 and 212.
	 */
	public static final int bP = 212;
	public static final int al = 80;
	public static final int y = 36;
	public static final int aU = 208;
	
	public static final int r = 197;
	public static final int s = 199;
	public static final int t = 19;

	public static final int a = 208;
	public static final int h = 194;
	public static final int i = 196;
	public static final int j = 189;
	public static final int k = 198;
	public static final int l = 195;
	
	public static final int u = 91;
	
	public static final int bR = 88;
	public static final int z = 90;
	public static final int cl = 208;
	public static final int ck = 208;
	
	public static final int bL = 83;
	public static final int bN = 53;
	public static final int bO = 54;
	public static final int ch = 92;
	public static final int I = 42;
	public static final int J = 43;
	public static final int e = 44;
	public static final int f = 45;
	public static final int g = 46;
	public static final int C = 47;
	public static final int D = 48;
	public static final int E = 49;
	
	public static final int v = 33;
	public static final int w = 34;
	public static final int x = 35;	
	public static final int bI = 208;
	public static final int bQ = 78;
	public static final int H = 41;
	public static final int bK = 76;
	public static final int bM = 1;
	public static final int R = 106;

	public static final int G = 185;
	public static final int F = 186;
	public static final int p = 192;
		
	public static final int bG = 208;
	public static final int M = 208;
	public static final int N = 208;
	public static final int bm = 208;
	public static final int L = 208;
	
	public static final int S = 106;
	
	public static final int U = 208;
	public static final int bF = 208;
	public static final int bZ = 208;
	
	public static final int cv = 209;
	
	public static final int aS = 65;
	public static final int cw = 79;
	
	public static final int ca = 208;
	public static final int bX = 6;
	public static final int cy = 82;
	public static final int cq = 183;
	public static final int cs = 208;
	
	public static final int bS = 86;
	public static final int bh = 85;
	public static final int bD = 7;
	
	public static final int bE = 56;
	public static final int bJ = 11;
	
	public static final int cb = 208;
	public static final int ba = 15;
	public static final int bj = 69;
	public static final int bk = 81;
	public static final int ao = 108;
	public static final int cx = 70;
	public static final int bd = 72;
	public static final int bb = 98;
	public static final int bc = 71;
	public static final int cd = 208;
	
	public static final int br = 20;
	
	public static final int bq = 20;
	
	public static final int bp = 73;
	
	public static final int bf = 77;
	
	public static final int bY = 96;
	public static final int cu = 5;
	public static final int ci = 60;
	
	public static final int ak = 211;
	public static final int cg = 59;

	public static final int bn = 182;	
	public static final int by = 184;	
	public static final int cz = 101;	
	public static final int bs = 208;
	public static final int bg = 87;
	
	public static final int bB = 94;
	public static final int bz = 57;

	public static final int bu = 208;
	
	public static final int bi = 99;
	public static final int bl = 99;
	
	public static final int bo = 89;
	
	public static final int Q = 99;
	public static final int aT = 208;
	public static final int aW = 208;
	public static final int aX = 74;
	public static final int aY = 208;
	public static final int ae = 208;
	public static final int af = 208;
	public static final int ag = 4;
	public static final int ah = 208;
	public static final int ai = 23;
	public static final int am = 3;
	public static final int an = 107;
	public static final int b = 50;
	public static final int bt = 208;
	public static final int bv = 208;
	public static final int bw = 208;
	public static final int c = 51;
	public static final int ce = 208;
	public static final int cf = 208;
	public static final int cm = 208;
	public static final int co = 32;
	public static final int cr = 208;
	public static final int ct = 8;
	public static final int d = 52;
	public static final int o = 190;
}
