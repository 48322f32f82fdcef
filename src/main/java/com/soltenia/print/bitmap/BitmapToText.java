/*
 * Turns a bitmap in place into a grayscale sketch. convertToSketch averages each pixel's channels
 * into a gray level and inverts a copy. It blurs that copy with gaussGray, then divides each gray
 * level by the blurred inverse and writes the result back. gaussGray runs a fourth-order recursive
 * filter down every column and then along every row. findConstants gives it the filter weights,
 * and transferGaussPixels merges its forward and backward passes.
 */
package com.soltenia.print.bitmap;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * 黑白照片
 */
public class BitmapToText {


    // 素描效果
    public static Bitmap convertToSketch(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] source = new int[w * h];
        int[] destination = new int[w * h];
        // The bitmap must be mutable because setPixels writes the result back into it; the same
        // object is returned.
        bitmap.getPixels(source, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = y * w + x;
                // Alpha is dropped. Example: channels 200, 100 and 60 give gray (200+100+60)/3 =
                // 120, and the inverse is 255-120 = 135.
                source[p] = (Color.red(source[p])
                        + Color.green(source[p])
                        + Color.blue(source[p])) / 3;
                destination[p] = 255 - source[p];
            }
        }

        // Both sigmas are 5, and the return value is unused.
        gaussGray(destination, 5, 5, w, h);

        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = y * w + x;
                // transferGaussPixels has clamped the blurred inverse to 0–255, so the divisor is
                // at least 1. Example: gray 120 over blurred 135 gives 30720/121 = 253; gray 200
                // over blurred 100 gives 51200/156 = 328, capped to 255 below.
                int dest = 256 * source[p] / (256 - destination[p]);
                source[p] = (dest < 255 ? dest : 255);
                // Color.rgb makes the pixel opaque, so any original transparency is lost.
                source[p] = Color.rgb(source[p], source[p], source[p]);
            }
        }
        bitmap.setPixels(source, 0, w, 0, 0, w, h);
        return bitmap;
    }


    /**
     * 对灰度像素做递归高斯模糊，先纵向再横向
     */
    private static int gaussGray(int[] pix, double xSigma, double ySigma, int width, int height) {

        int x, y, i, k;
        int max = Math.max(width, height);
        double[] xBdct = new double[max];
        double[] xFdct = new double[max];

        double[] nPos = new double[5];
        double[] nNeg = new double[5];
        double[] dPos = new double[5];
        double[] dNeg = new double[5];
        double[] bd = new double[5];
        double[] fd = new double[5];
        int[] column = new int[max];
        int[] resultColumn = new int[max];
        int[] initialPos = new int[4];
        int[] initialNeg = new int[4];
        double sigma;

        // The sigma is raised by 1 and then mapped to the filter's sigma. Example: input 5 gives
        // 6, and sqrt(-36 / (2·ln(1/255))) is about 1.80.
        if (ySigma > 0.0) {
            ySigma = Math.abs(ySigma) + 1.0;
            findConstants(nPos, nNeg, dPos, dNeg, bd, fd,
                    Math.sqrt(-(ySigma * ySigma) / (Math.log(1.0 / 255.0) * 2.0)));

            for (x = 0; x < width; x++) {
                // Both passes add into these buffers with +=, so they are cleared for each column.
                for (i = 0; i < max; i++) {
                    xBdct[i] = 0.0;
                    xFdct[i] = 0.0;
                }

                for (i = 0; i < height; i++) {
                    column[i] = pix[i * width + x];
                }

                // The first and last pixels stand in for the samples beyond each end of the
                // column.
                initialPos[0] = column[0];
                initialNeg[0] = column[height - 1];

                // forward pass from the top, backward pass from the bottom
                for (i = 0; i < height; i++) {
                    // j walks back from the far end, so the backward pass reads xFdct[j+k] values
                    // that are already computed.
                    int j = height - 1 - i;
                    // Near the start fewer than five real taps exist. Example: at i=1, k=0..1 read
                    // the column and k=2..4 fall through to the edge terms below.
                    int terms = i < 4 ? i : 4;
                    for (k = 0; k <= terms; k++) {
                        xBdct[i] += nPos[k] * column[i - k] - dPos[k] * xBdct[i - k];
                        xFdct[j] += nNeg[k] * column[j + k] - dNeg[k] * xFdct[j + k];
                    }

                    for (; k <= 4; k++) {
                        // Each missing tap adds the edge value times (numerator − boundary
                        // weight), which gives the missing inputs and the steady-state missing
                        // outputs of a constant edge.
                        xBdct[i] += (nPos[k] - bd[k]) * initialPos[0];
                        xFdct[j] += (nNeg[k] - fd[k]) * initialNeg[0];
                    }
                }

                // The two passes are summed and clamped into resultColumn before being written
                // back into the column.
                transferGaussPixels(xBdct, xFdct, resultColumn, 1, height);

                for (i = 0; i < height; i++) {
                    pix[i * width + x] = resultColumn[i];
                }
            }

        }


        // This pass reads pixels the vertical pass has already blurred, so together they blur in
        // two dimensions.
        if (xSigma > 0.0) {

            sigma = Math.abs(xSigma) + 1.0;
            // ySigma was overwritten above, so with equal inputs the weights from the vertical
            // pass are reused; a non-positive ySigma can never equal sigma, which is at least 1.
            if (sigma != ySigma) {
                findConstants(nPos, nNeg, dPos, dNeg, bd, fd,
                        Math.sqrt(-(sigma * sigma) / (Math.log(1.0 / 255.0) * 2.0)));
            }

            for (y = 0; y < height; y++) {
                for (i = 0; i < max; i++) {
                    xBdct[i] = 0.0;
                    xFdct[i] = 0.0;
                }

                for (i = 0; i < width; i++) {
                    column[i] = pix[y * width + i];
                }

                initialPos[0] = column[0];
                initialNeg[0] = column[width - 1];

                // forward pass from the left, backward pass from the right
                for (i = 0; i < width; i++) {
                    int j = width - 1 - i;
                    int terms = i < 4 ? i : 4;
                    for (k = 0; k <= terms; k++) {
                        xBdct[i] += nPos[k] * column[i - k] - dPos[k] * xBdct[i - k];
                        xFdct[j] += nNeg[k] * column[j + k] - dNeg[k] * xFdct[j + k];
                    }

                    for (; k <= 4; k++) {
                        xBdct[i] += (nPos[k] - bd[k]) * initialPos[0];
                        xFdct[j] += (nNeg[k] - fd[k]) * initialNeg[0];
                    }
                }

                transferGaussPixels(xBdct, xFdct, resultColumn, 1, width);

                for (i = 0; i < width; i++) {
                    pix[y * width + i] = resultColumn[i];
                }

            }

        }

        // The result is always 0; the output is the blurred pix array.
        return 0;

    }


    /**
     * 合并正反两个方向的结果，并截断到 0~255
     */
    private static void transferGaussPixels(double[] forward, double[] backward,
                                            int[] dest, int size, int length) {
        // With size 1, as every caller passes, this is just the line length.
        int number = size * length;

        int i = 0, j = 0, m = 0;
        while (i < number) {
            double sum = forward[j++];
            sum += backward[m++];
            // Example: 260.4 becomes 255, -3 becomes 0, and 127.9 is cut to 127 by the int cast.
            if (sum > 255) {
                sum = 255;
            } else if (sum < 0) {
                sum = 0;
            }
            dest[i++] = (int) sum;
        }
    }


    /**
     * 计算高斯模糊的系数
     */
    private static void findConstants(double[] n_sp, double[] n_sn,
                                      double[] dSp, double[] dSn, double[] bd, double[] fd, double sigma) {

        int i;
        double semiSigma = Math.sqrt(6.283186) * sigma;

        double b0 = -1.783 / sigma;
        double b1 = -1.723 / sigma;
        double w0 = 0.6318 / sigma;
        double w1 = 1.997 / sigma;

        double a0 = 1.6803 / semiSigma;
        double a1 = 3.735 / semiSigma;
        double c0 = -0.6803 / semiSigma;
        double c1 = -0.2598 / semiSigma;

        // n_sp holds the weights the forward pass applies to the current sample and the three
        // before it; n_sp[4] is zero.
        n_sp[0] = a0 + c0;
        n_sp[1] = Math.exp(b1) * (Math.sin(w1) * c1 - (c0 + a0 * 2.0) * Math.cos(w1))
                + Math.exp(b0) * (Math.sin(w0) * a1 - (c0 * 2.0 + a0) * Math.cos(w0));

        double b01 = b0 + b1;
        double term = Math.exp(b01) * 2.0 * (n_sp[0] * Math.cos(w1) * Math.cos(w0)
                - Math.cos(w1) * a1 * Math.sin(w0) - Math.cos(w0) * c1 * Math.sin(w1));
        double b0x2 = b0 * 2.0;
        term = term + Math.exp(b0x2) * c0;
        double b1x2 = b1 * 2.0;
        n_sp[2] = term + Math.exp(b1x2) * a0;

        double b1b0x2 = b1 + b0x2;
        double term3 = Math.exp(b1b0x2) * (c1 * Math.sin(w1) - c0 * Math.cos(w1));
        double b0b1x2 = b0 + b1x2;
        n_sp[3] = term3 + Math.exp(b0b1x2) * (a1 * Math.sin(w0) - a0 * Math.cos(w0));
        n_sp[4] = 0.0;

        // dSp holds the feedback weights on earlier outputs; dSp[0] is zero, so the k=0 term adds
        // no feedback from the output being built.
        dSp[0] = 0.0;
        dSp[1] = Math.exp(b1) * -2.0 * Math.cos(w1) - Math.exp(b0) * 2.0 * Math.cos(w0);
        dSp[2] = Math.cos(w1) * 4.0 * Math.cos(w0) * Math.exp(b01) + Math.exp(b1x2) + Math.exp(b0x2);
        dSp[3] = Math.cos(w0) * -2.0 * Math.exp(b0b1x2) - Math.cos(w1) * 2.0 * Math.exp(b1b0x2);
        dSp[4] = Math.exp(b0x2 + b1x2);

        // Both directions share the same feedback weights.
        for (i = 0; i <= 4; i++) {
            dSn[i] = dSp[i];
        }

        // n_sn[0] is zero, so the backward pass leaves out the current sample, which the forward
        // pass already includes, and it is not counted twice when the passes are summed.
        n_sn[0] = 0.0;
        for (i = 1; i <= 4; i++) {
            n_sn[i] = n_sp[i] - dSp[i] * n_sp[0];
        }

        double sumNp = 0.0;
        double sumNn = 0.0;
        double sumD = 0.0;
        for (i = 0; i <= 4; i++) {
            sumNp += n_sp[i];
            sumNn += n_sn[i];
            sumD += dSp[i];
        }

        // For a constant input c, the forward pass settles at c·sumNp/(1+sumD), and likewise for
        // the backward pass; kNp and kNn are those gains.
        double den = sumD + 1.0;
        double kNp = sumNp / den;
        double kNn = sumNn / den;

        // 边界项系数
        for (i = 0; i <= 4; i++) {
            // bd[k]·c equals dSp[k]·kNp·c, the feedback that an output already settled at the edge
            // value would contribute, which gaussGray subtracts for taps before the line starts.
            bd[i] = dSp[i] * kNp;
            fd[i] = dSn[i] * kNn;
        }
    }
}
