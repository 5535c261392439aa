/*
 * Encrypts or decrypts bytes with RC4. Calling it twice with the same key restores the input,
 * because the output is the input XORed with a keystream built only from the key. isValidKey gates
 * every call to rc4Crypt.
 */
package com.igexin.base.util.crypto;

public final class Rc4Cipher {
    private static void swap(int[] state, int first, int second) {
        int temp = state[first];
        state[first] = state[second];
        state[second] = temp;
    }

    // A key is accepted when it has 1..256 bytes and at most three bytes equal to 14.
    public static boolean isValidKey(byte[] key) {
        int length;
        // Zero-length keys and keys over 256 bytes fail here.
        if((length = key.length) > 0 && length <= 256) {
            int count = 0;

            for(byte value : key) {
                // The count only rises on matching bytes, so a key with four such bytes fails on
                // the fourth one.
                if((value & 255) == 14 && ++count > 3) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    public static byte[] rc4Crypt(byte[] data, byte[] key) {
        // Both checks throw rather than return an array, so empty data is refused, not echoed
        // back.
        if(!isValidKey(key)) {
            throw new IllegalArgumentException("key is fail!");
        } else if(data.length <= 0) {
            throw new IllegalArgumentException("data is fail!");
        } else {
            int[] state = new int[256];

            for(int n = 0; n < 256; ++n) {
                state[n] = n;
            }

            // key scheduling
            int j = 0;
            for(int i = 0; i < 256; ++i) {
                // Key bytes are masked to 0..255 and reused cyclically, so a 5-byte key feeds
                // key[0..4] over and over across the 256 rounds.
                j = (j + state[i] + (key[i % key.length] & 255)) % 256;
                swap(state, i, j);
            }

            // keystream generation, xored with the input
            byte[] result = new byte[data.length];
            int x = 0;
            int y = 0;

            for(int n = 0; n < result.length; ++n) {
                x = (x + 1) % 256;
                y = (y + state[x]) % 256;
                swap(state, x, y);
                // Only swaps touch state, so it stays a permutation of 0..255 and every index here
                // is in range.
                result[n] = (byte)(state[(state[x] + state[y]) % 256] ^ data[n]);
            }

            return result;
        }
    }
}
