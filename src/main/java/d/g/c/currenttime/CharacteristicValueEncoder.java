package d.g.c.currenttime;

/**
 * Shared helper for turning packed field codes into byte offsets.
 */
class CharacteristicValueEncoder {

    /**
     * calculates the lower nibble length in bytes
     *
     * @param bits The value of field bits
     * @return Length of the sub-field in bytes
     */
    static int lowNibble(int bits) {
        // Only the low 4 bits count. For example, 18 gives 2 and 33 gives 1.
        return bits & 0x0f;
    }
}
