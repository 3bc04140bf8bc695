package com.drarivia.libpg.util

import java.math.BigDecimal
import java.math.BigInteger
import java.math.MathContext
import java.math.RoundingMode
import kotlin.math.sqrt

/** All sorts of special numbers. */
object SpecialNumbers {
    /** A common context for precise number calculations. */
    val CONTEXT: MathContext = MathContext(79, RoundingMode.HALF_UP)

    /** Phi—or commonly known as the [Golden Ratio](https://en.wikipedia.org/wiki/Golden_ratio). eq: (1 + √5)/2 */
    val PHI: BigDecimal = BigDecimal.valueOf((1 + sqrt(5.0)) / 2)

    /** Square Root calculations and cache. */
    object SquareRoots {
        // These are computed on first access to SquareRoots, each to the 79 significant digits of
        // CONTEXT. GoldenRatio triggers this through SQRT_5.
        val SQRT_2: BigDecimal = calculate(2)
        val SQRT_3: BigDecimal = calculate(3)
        val SQRT_5: BigDecimal = calculate(5)
        val SQRT_10: BigDecimal = calculate(10)

        fun calculate(number: Int): BigDecimal = number.toBigDecimal(CONTEXT).sqrt(CONTEXT)
    }

    /**
     * The named "[Golden Ratio](https://en.wikipedia.org/wiki/Golden_ratio#Golden_ratio_prime)"
     * is actually related to Phi and not the normal "GR"...
     */
    object GoldenRatio {
        /**
         * PHI is built from a double, so this carries only about 16 significant digits.
         */
        private val MULTIPLIER: BigDecimal = BigDecimal.valueOf(2L).subtract(PHI)

        val GR_8BIT: BigInteger = calculate(8)
        val GR_16BIT: BigInteger = calculate(16)
        val GR_32BIT: BigInteger = calculate(32)
        val GR_64BIT: BigInteger = calculate(64)
        val GR_128BIT: BigInteger = calculate(128)
        val GR_256BIT: BigInteger = calculate(256)

        fun calculate(bits: Int): BigInteger {
            // (√5 - 1) / 2, the reciprocal of Phi
            val phiN1 = SquareRoots.SQRT_5.subtract(BigDecimal.ONE).divide(BigDecimal.valueOf(2L), CONTEXT)
            // This is 2^bits times 0.618..., truncated toward zero. 79 digits cover 2^256, which
            // has 78. For 32 bits, 4294967296 × 0.6180339887 ≈ 2654435769.5 gives 2654435769.
            return BigDecimal.valueOf(2L).pow(bits, CONTEXT).multiply(phiN1, CONTEXT).toBigInteger()
        }
    }

    /** Calculates and caches prime numbers close to the bit limit. */
    object HighestPrimes {
        val HP_8BIT: BigInteger = calculate(8)
        val HP_16BIT: BigInteger = calculate(16)
        val HP_32BIT: BigInteger = calculate(32)
        val HP_64BIT: BigInteger = calculate(64)
        val HP_128BIT: BigInteger = calculate(128)
        val HP_256BIT: BigInteger = calculate(256)

        fun calculate(bits: Int): BigInteger {
            // Steps down from 2^bits − 1 to the first probable prime, so 8 bits goes from 255 down
            // to 251. Each test is wrong with chance at most 2^-100.
            var max: BigInteger = BigInteger.valueOf(2).pow(bits).subtract(BigInteger.ONE)
            while (!max.isProbablePrime(100)) {
                max = max.subtract(BigInteger.ONE)
            }
            return max
        }
    }

    /** Calculates [Mersenne Primes](https://en.wikipedia.org/wiki/Mersenne_prime). */
    object MersennePrimes {
        fun calculate(exponent: Int): BigInteger {
            require(exponent <= 10000) { "Exponent is too high! Operation stopped, as it can cause complete freezes otherwise. Use #calculateUnsafe() to bypass this check" }
            return calculateUnsafe(exponent)
        }

        /**
         * Calculates [Mersenne Primes](https://en.wikipedia.org/wiki/Mersenne_prime).
         *
         * **WARNING:** This freezes the program on high exponents!
         */
        fun calculateUnsafe(exponent: Int): BigInteger {
            val prime = BigInteger.valueOf(exponent.toLong())
            // 2^ab − 1 is divisible by 2^a − 1, so a composite exponent never gives a prime. A
            // prime exponent is not enough: 2^11 − 1 = 2047 = 23 × 89.
            require(prime.isProbablePrime(100)) { "Exponent has be a prime number" }
            val candidate = BigInteger.valueOf(2L).pow(exponent).subtract(BigInteger.ONE)
            require(candidate.isProbablePrime(100)) { "2^$exponent - 1 is not a prime number!" }
            return candidate
        }
    }

    /** Generating Fibonacci numbers. */
    object Fibonacci {
        /**
         * Generates the Nth [Fibonacci](https://en.wikipedia.org/wiki/Fibonacci_sequence) number.
         */
        fun calculate(n: Int): BigInteger {
            if (n == 0) return BigInteger.ZERO
            if (n == 1) return BigInteger.ONE

            var a = BigInteger.ZERO
            var b = BigInteger.ONE
            // After each step a = F(i−1) and b = F(i), so n = 5 gives 1, 2, 3, 5. A negative n
            // skips the loop and returns 1.
            for (i in 2..n) {
                val temp = a + b
                a = b
                b = temp
            }
            return b
        }
    }

    /** Shift amount triples for xorshift operations of different bit widths. */
    object XorShifts {
        val XOR_8BIT: Triple<Int, Int, Int> = Triple(1, 3, 2)
        val XOR_16BIT: Triple<Int, Int, Int> = Triple(1, 3, 2)
        val XOR_32BIT: Triple<Int, Int, Int> = Triple(13, 17, 21)
        val XOR_64BIT: Triple<Int, Int, Int> = Triple(11, 23, 17)
        val XOR_128BIT: Triple<Int, Int, Int> = Triple(47, 55, 33)
    }
}
